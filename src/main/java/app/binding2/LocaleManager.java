/*
 * Keeps the app language, stored under the app-language key in the default shared preferences.
 * When nothing is stored, it falls back to the device language, or to cs when the device language
 * is not one of the twelve supported codes. A language is applied by building a Locale from it
 * plus a fixed country code. setLanguage and applyCurrentLanguage also call Locale.setDefault,
 * which is shared process state. After those calls, getDefaultLanguage and isUnsupportedDefault
 * see the app language instead of the device one, and CurrencyFormatter rebuilds its format for
 * it. cacheDefaultLanguage therefore has to run before either of those calls to capture an
 * unsupported device language.
 */
package app.binding2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleManager {
    public static final LocaleManager INSTANCE = new LocaleManager();
    /**
     * Device language captured by cacheDefaultLanguage when that language is unsupported; null
     * when it is supported or before that call.
     */
    private static String cachedLanguage;

    private LocaleManager() {
    }

    /**
     * defaultLanguage is returned when no value is stored, so a null default yields null for an
     * unset preference.
     */
    private final String getStoredLanguage(Context context, String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("app-language", defaultLanguage);
    }

    // True when the device language is not one of the supported ones
    private final boolean isUnsupportedDefault() {
        // A null language falls through to true; the switch returns false only after an exact
        // match with a supported code.
        String language = Locale.getDefault().getLanguage();
        if (language != null) {
            switch (language.hashCode()) {
                case 3141:
                    if (!language.equals("bg")) {
                        break;
                    } else {
                        return false;
                    }
                case 3184:
                    if (!language.equals("cs")) {
                        break;
                    } else {
                        return false;
                    }
                case 3239:
                    if (!language.equals("el")) {
                        break;
                    } else {
                        return false;
                    }
                case 3247:
                    if (!language.equals("et")) {
                        break;
                    } else {
                        return false;
                    }
                case 3338:
                    if (!language.equals("hr")) {
                        break;
                    } else {
                        return false;
                    }
                case 3341:
                    if (!language.equals("hu")) {
                        break;
                    } else {
                        return false;
                    }
                case 3371:
                    if (!language.equals("it")) {
                        break;
                    } else {
                        return false;
                    }
                case 3464:
                    if (!language.equals("lt")) {
                        break;
                    } else {
                        return false;
                    }
                case 3466:
                    if (!language.equals("lv")) {
                        break;
                    } else {
                        return false;
                    }
                case 3645:
                    if (!language.equals("ro")) {
                        break;
                    } else {
                        return false;
                    }
                case 3672:
                    if (!language.equals("sk")) {
                        break;
                    } else {
                        return false;
                    }
                case 3673:
                    if (!language.equals("sl")) {
                        break;
                    } else {
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * apply() writes to disk in the background, but later reads through the same preferences see
     * the new value at once.
     */
    private final void storeLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("app-language", language).apply();
    }

    /**
     * Path for API 24 and later: sets the process default locale, then sets locale and layout
     * direction on the configuration. It returns a new context built from that configuration,
     * which the caller must use to see the change. A language with no country code gets an empty
     * country, so de becomes a Locale with no region.
     */
    private final Context createContextLocale(Context context, String language) {
        String countryCode = INSTANCE.getCountryCode(language);
        if (countryCode == null) {
            countryCode = "";
        }
        Locale locale = new Locale(language, countryCode);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        Context contextConfigurationContext = context.createConfigurationContext(configuration);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contextConfigurationContext, "createConfigurationContext(...)");
        return contextConfigurationContext;
    }

    /**
     * Path for older APIs: updates the given context's resources in place through
     * updateConfiguration and returns that same context.
     */
    private final Context updateResourcesLocale(Context context, String language) {
        String countryCode = INSTANCE.getCountryCode(language);
        if (countryCode == null) {
            countryCode = "";
        }
        Locale locale = new Locale(language, countryCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Records the device language only when it is unsupported, for example de. For a supported
     * one, such as it, the cache is set to null.
     */
    public final void cacheDefaultLanguage() {
        cachedLanguage = isUnsupportedDefault() ? Locale.getDefault().getLanguage() : null;
    }

    /**
     * Maps each supported language to the country used for its Locale, for example cs to CZ, el to
     * GR, et to EE and sl to SI. Any other code returns null, which every caller here turns into
     * an empty country.
     */
    public final String getCountryCode(String language) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        switch (language.hashCode()) {
            case 3141:
                if (language.equals("bg")) {
                    return "BG";
                }
                break;
            case 3184:
                if (language.equals("cs")) {
                    return "CZ";
                }
                break;
            case 3239:
                if (language.equals("el")) {
                    return "GR";
                }
                break;
            case 3247:
                if (language.equals("et")) {
                    return "EE";
                }
                break;
            case 3338:
                if (language.equals("hr")) {
                    return "HR";
                }
                break;
            case 3341:
                if (language.equals("hu")) {
                    return "HU";
                }
                break;
            case 3371:
                if (language.equals("it")) {
                    return "IT";
                }
                break;
            case 3464:
                if (language.equals("lt")) {
                    return "LT";
                }
                break;
            case 3466:
                if (language.equals("lv")) {
                    return "LV";
                }
                break;
            case 3645:
                if (language.equals("ro")) {
                    return "RO";
                }
                break;
            case 3672:
                if (language.equals("sk")) {
                    return "SK";
                }
                break;
            case 3673:
                if (language.equals("sl")) {
                    return "SI";
                }
                break;
        }
        return null;
    }

    /**
     * An unsupported device language, including a null one, gives cs; any other device language is
     * returned as it is.
     */
    public final String getDefaultLanguage() {
        if (isUnsupportedDefault()) {
            return "cs";
        }
        String language = Locale.getDefault().getLanguage();
        kotlin.jvm.internal.Intrinsics.checkNotNull(language);
        return language;
    }

    /**
     * A stored choice wins over the default, and a stored ru is reported as cs, so the result is
     * never ru. Example: with nothing stored, a hu device gives hu and a de device gives cs.
     */
    public final String getCurrentLanguage(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String storedLanguage = getStoredLanguage(context, getDefaultLanguage());
        kotlin.jvm.internal.Intrinsics.checkNotNull(storedLanguage);
        return kotlin.jvm.internal.Intrinsics.areEqual(storedLanguage, "ru") ? "cs" : storedLanguage;
    }

    /**
     * Unlike getCurrentLanguage, returns null when nothing has been stored, so callers can tell an
     * explicit choice from the fallback.
     */
    public final String getStoredLanguageOrNull(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return getStoredLanguage(context, null);
    }

    public final String getCachedLanguage() {
        return cachedLanguage;
    }

    /**
     * persist set to true writes the language to preferences first; false only applies it. Callers
     * must continue with the returned context, because on API 24 and later it is a new one.
     */
    public final Context setLanguage(Context context, String language, boolean persist) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        if (persist) {
            INSTANCE.storeLanguage(context, language);
        }
        return Build.VERSION.SDK_INT >= 24 ? INSTANCE.createContextLocale(context, language) : INSTANCE.updateResourcesLocale(context, language);
    }

    /**
     * Builds a Configuration for the current language without creating a context. On API 26 and
     * later it also replaces the default LocaleList with a list holding only that locale. It never
     * calls Locale.setDefault. The configuration taken from the context's resources is modified
     * and returned.
     */
    public final Configuration createLocaleConfiguration(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        String currentLanguage = INSTANCE.getCurrentLanguage(context);
        String countryCode = INSTANCE.getCountryCode(currentLanguage);
        if (countryCode == null) {
            countryCode = "";
        }
        Locale locale = new Locale(currentLanguage, countryCode);
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= 26) {
            // CompatHooks.init has an empty body.
            CompatHooks.init();
            LocaleList localeListCreateLocaleList = LocaleListFactory.createLocaleList(new Locale[]{locale});
            LocaleList.setDefault(localeListCreateLocaleList);
            configuration.setLocale(locale);
            configuration.setLocales(localeListCreateLocaleList);
        } else {
            configuration.setLocale(locale);
        }
        return configuration;
    }

    /**
     * Reapplies the current language without writing it back, so this call never stores a fallback
     * language.
     */
    public final Context applyCurrentLanguage(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        return setLanguage(context, INSTANCE.getCurrentLanguage(context), false);
    }
}
