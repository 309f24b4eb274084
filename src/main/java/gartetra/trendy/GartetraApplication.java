package gartetra.trendy;

import app.res.BaseApplication;
import app.binding2.AnalyticsTracker;
import app.binding2.AnalyticsTracker2;
import app.binding2.AppPreferences;
import app.binding2.LocaleManager;
import app.accounts.AccountsRepository;
import app.integration.AbTestManager;
import app.session.AuthPreferences;
import app.work.AppWorkerFactory;

import collections.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.F_2;
import androidx.lifecycle.d_2;
import androidx.lifecycle.e_2;
import androidx.lifecycle.s_2;
import androidx.work.a_2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.f_2;

/**
 * Each public field below is assigned from outside after construction. Its getter throws while the
 * field is still null.
 */
public final class GartetraApplication extends BaseApplication implements a_2.c_2 {
    public AbTestManager abTestsManager;
    public AccountsRepository analyticsUtils;
    public AppPreferences appPreferences;
    public AuthPreferences client;
    public AccountsRepository firebaseUtils;
    public AppWorkerFactory workerFactory;

    /**
     * Returns the client to an anonymous user. User id -1 is the same "no user" marker that
     * onCreate checks, and token, avatar and names are cleared. Switches the language to "cs" and
     * then fetches A/B tests with true.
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

    @Override
    public a_2 a() {
        // The configuration is built with getWorkerFactory, so workerFactory must be set before
        // this is called.
        return new a_2.a_3().p(getWorkerFactory()).a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkParameterNotNull(base, "base");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        localeManager.cacheDefaultLanguage();
        // Passing the language-adjusted context to super means the base context already carries
        // the chosen language.
        super.attachBaseContext(localeManager.applyCurrentLanguage(base));
    }

    public final AbTestManager getAbTestsManager() {
        AbTestManager abTestManager = this.abTestsManager;
        if (abTestManager != null) {
            return abTestManager;
        }
        Intrinsics.throwUninitialized("abTestsManager");
        return null;
    }

    public final AccountsRepository getAnalyticsUtils() {
        AccountsRepository accountsRepository = this.analyticsUtils;
        if (accountsRepository != null) {
            return accountsRepository;
        }
        Intrinsics.throwUninitialized("analyticsUtils");
        return null;
    }

    public final AppPreferences getAppPreferences() {
        AppPreferences appPreferences = this.appPreferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitialized("appPreferences");
        return null;
    }

    public final AuthPreferences getClient() {
        AuthPreferences authPreferences = this.client;
        if (authPreferences != null) {
            return authPreferences;
        }
        Intrinsics.throwUninitialized("client");
        return null;
    }

    public final AccountsRepository getFirebaseUtils() {
        AccountsRepository accountsRepository = this.firebaseUtils;
        if (accountsRepository != null) {
            return accountsRepository;
        }
        Intrinsics.throwUninitialized("firebaseUtils");
        return null;
    }

    public final AppWorkerFactory getWorkerFactory() {
        AppWorkerFactory workerFactory = this.workerFactory;
        if (workerFactory != null) {
            return workerFactory;
        }
        Intrinsics.throwUninitialized("workerFactory");
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The current language is applied to the base context again before super handles the new
        // configuration.
        Intrinsics.checkParameterNotNull(newConfig, "newConfig");
        LocaleManager localeManager = LocaleManager.INSTANCE;
        Context baseContext = getBaseContext();
        Intrinsics.checkValueNotNull(baseContext, "getBaseContext(...)");
        localeManager.applyCurrentLanguage(baseContext);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleManager localeManager = LocaleManager.INSTANCE;
        // A stored language takes priority. The cached default is checked only when the stored
        // value is null.
        String storedLanguageOrNull = localeManager.getStoredLanguageOrNull(this);
        // A Russian locale falls back to Czech and resets the stored client data
        if (Intrinsics.areEqual(storedLanguageOrNull, "ru") || (storedLanguageOrNull == null && Intrinsics.areEqual(localeManager.getCachedLanguage(), "ru"))) {
            applyLocaleSettings();
        }
        // Runs after any locale reset and before the Crashlytics and analytics calls below.
        f_2.q(this);
        // Tags crash reports with the application id from preferences.
        FirebaseCrashlytics.getInstance().setCustomKey("appId", getAppPreferences().getApplicationId());
        ((AnalyticsTracker2) getFirebaseUtils().get()).setUserProperties();
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) getAnalyticsUtils().get();
        boolean hasUserId = true;
        // -1 means no user, and the analytics user id is then set to null.
        if (getClient().getUserId() == -1) {
            hasUserId = false;
        }
        analyticsTracker.setUserId(hasUserId ? Integer.valueOf(getClient().getUserId()) : null);
        // Every callback passes through to the matching d_2 method. Only onStart adds its own
        // work.
        F_2.v.a().v2().a(new e_2() {
            @Override
            public void a(s_2 owner) {
                d_2.d(this, owner);
            }

            @Override
            public void c(s_2 owner) {
                d_2.a(this, owner);
            }

            @Override
            public void f(s_2 owner) {
                d_2.c(this, owner);
            }

            @Override
            public void onDestroy(s_2 owner) {
                d_2.b(this, owner);
            }

            @Override
            public void onStart(s_2 owner) {
                Intrinsics.checkParameterNotNull(owner, "owner");
                d_2.e(this, owner);
                // In Kotlin's $default convention, mask bit 1 means the first parameter takes its
                // declared default, so the false passed here is not used. The fetch happens on
                // every onStart.
                AbTestManager.fetchAbTests$default(GartetraApplication.this.getAbTestsManager(), false, 1, null);
            }

            @Override
            public void onStop(s_2 owner) {
                d_2.f(this, owner);
            }
        });
    }
}
