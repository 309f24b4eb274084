/*
 * Wraps the given locales, in the same order, in a new LocaleList.
 */
package app.binding2;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListFactory {
    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
