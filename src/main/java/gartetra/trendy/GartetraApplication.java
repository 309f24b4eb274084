/*
 * Android application class that sets up locale, Firebase, analytics and the WorkManager worker
 * factory. attachBaseContext applies the current language before the app starts, and
 * onConfigurationChanged applies it again. onCreate checks the stored or cached language, and for
 * "ru" it resets preferences and client data and switches to Czech. It then starts Firebase, sets
 * analytics user data and registers a process lifecycle observer that fetches A/B tests on each
 * start. The public fields must be assigned before use, because each getter throws
 * UninitializedPropertyAccessException while its field is null.
 */
package gartetra.trendy;

import app.res.BaseApplication;
import app.binding2.AnalyticsTracker;
import app.binding2.AnalyticsTracker2;
import app.binding2.AppPreferences;
import app.binding2.LocaleManager;
import dagger.Lazy;
import app.integration.AbTestManager;
import app.session.AuthPreferences;
import androidx.hilt.work.HiltWorkerFactory;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.FirebaseApp;

public final class GartetraApplication extends BaseApplication implements androidx.work.Configuration.Provider {
    public AbTestManager abTestsManager;
    public Lazy analyticsUtils;
    public AppPreferences appPreferences;
    public AuthPreferences client;
    public Lazy firebaseUtils;
    public HiltWorkerFactory workerFactory;

    /**
     * Marks the unknown-language case as resolved and the app as authorized. It clears the
     * client's avatar, refresh token, initials and nickname, sets the user id to -1, which is the
     * value onCreate treats as no user, and marks the client anonymous. Finally it switches the
     * language to "cs" and forces an A/B test fetch by passing true.
     */
    private final void applyLocaleSettings() {
        getAppPreferences().setUnknownLanguageResolved(true);
        getAppPreferences().setAuthorized(true);
        getClient().setAvatar(null);
        getClient().setRefreshToken(null);
        getClient().setUserId(-1);
        getClient().setInitials(null);
        getClient().setNickname(null);
        getClient().setAnonymous(true);
        LocaleManager.INSTANCE.setLanguage(this, "cs", true);
        getAbTestsManager().fetchAbTests(true);
    }

    /**
     * WorkManager reads this configuration to get the injected HiltWorkerFactory. If workerFactory
     * has not been assigned by then, getWorkerFactory throws.
     */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().setWorkerFactory(getWorkerFactory()).build();
    }

    /**
     * cacheDefaultLanguage runs first so that onCreate can later read getCachedLanguage. The base
     * class then receives the context returned by applyCurrentLanguage, not the original base.
     */
    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        localeManager.cacheDefaultLanguage();
        super.attachBaseContext(localeManager.applyCurrentLanguage(base));
    }

    /**
     * This getter and the ones below return the field or throw
     * UninitializedPropertyAccessException with the field's name. The return null after the throw
     * is never reached.
     */
    public final AbTestManager getAbTestsManager() {
        AbTestManager abTestManager = this.abTestsManager;
        if (abTestManager != null) {
            return abTestManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("abTestsManager");
        return null;
    }

    public final Lazy getAnalyticsUtils() {
        Lazy accountsRepository = this.analyticsUtils;
        if (accountsRepository != null) {
            return accountsRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticsUtils");
        return null;
    }

    public final AppPreferences getAppPreferences() {
        AppPreferences appPreferences = this.appPreferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        return null;
    }

    public final AuthPreferences getClient() {
        AuthPreferences authPreferences = this.client;
        if (authPreferences != null) {
            return authPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        return null;
    }

    public final Lazy getFirebaseUtils() {
        Lazy accountsRepository = this.firebaseUtils;
        if (accountsRepository != null) {
            return accountsRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseUtils");
        return null;
    }

    public final HiltWorkerFactory getWorkerFactory() {
        HiltWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            return workerFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("workerFactory");
        return null;
    }

    /**
     * The current language is applied to the base context before the configuration change is
     * passed to the base class.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        Context baseContext = getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
        localeManager.applyCurrentLanguage(baseContext);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleManager localeManager = LocaleManager.INSTANCE;
        // If nothing is stored, the language cached in attachBaseContext is checked instead. For
        // example, stored null with cached "ru" runs applyLocaleSettings, while stored "en" with
        // cached "ru" does not.
        String storedLanguageOrNull = localeManager.getStoredLanguageOrNull(this);
        // A Russian locale falls back to Czech and resets the stored client data
        if (Intrinsics.areEqual(storedLanguageOrNull, "ru") || (storedLanguageOrNull == null && Intrinsics.areEqual(localeManager.getCachedLanguage(), "ru"))) {
            applyLocaleSettings();
        }
        // FirebaseApp is initialized before Crashlytics and the Firebase-backed tracker below are
        // used. The custom key tags crash reports with the application id from preferences.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCustomKey("appId", getAppPreferences().getApplicationId());
        ((AnalyticsTracker2) getFirebaseUtils().get()).setUserProperties();
        // Both trackers are held as dagger Lazy, so get() creates the instance the first time it
        // is called and returns the same one afterwards.
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) getAnalyticsUtils().get();
        // -1 is the no-user marker, which applyLocaleSettings also writes. A user id of -1 sends
        // null to setUserId, and any other id, for example 42, sends Integer 42.
        boolean hasUserId = true;
        if (getClient().getUserId() == -1) {
            hasUserId = false;
        }
        analyticsTracker.setUserId(hasUserId ? Integer.valueOf(getClient().getUserId()) : null);
        // Every callback passes through to the matching DefaultLifecycleObserver method. Only onStart adds its own
        // work.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onCreate(owner);
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");
                DefaultLifecycleObserver.super.onStart(owner);
                // The fetch is not forced (fetchAbTests' default) and happens on every onStart.
                GartetraApplication.this.getAbTestsManager().fetchAbTests(false);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }
}
