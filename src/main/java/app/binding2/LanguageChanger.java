/*
 * Switches the app language, then updates the parts that depend on it: the analytics tracker, the
 * API host and the Firebase user properties. changeLanguage stores the new language and gets a
 * localized context from LocaleManager. applyLocale then uses that context.
 */
package app.binding2;

import android.content.Context;

import api.ApiConfig;
import app.res.MessageType;
import app.session.AuthPreferences;
import network.HostnameInterceptor;

public final class LanguageChanger {
    private final AnalyticsTracker analytics;
    private final Context appContext;
    private final AnalyticsTracker2 firebaseUtils;
    private final HostnameInterceptor hostnameInterceptor;
    private final AuthPreferences client;

    public LanguageChanger(AnalyticsTracker analyticsUtils, AnalyticsTracker2 firebaseUtils, HostnameInterceptor hostnameInterceptor, AuthPreferences client, Context appContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseUtils, "firebaseUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostnameInterceptor, "hostnameInterceptor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.analytics = analyticsUtils;
        this.firebaseUtils = firebaseUtils;
        this.hostnameInterceptor = hostnameInterceptor;
        this.client = client;
        this.appContext = appContext;
    }

    /**
     * The API host comes from the apiDomain string of the localized context, so each language can
     * resolve to its own domain. setUserProperties must run after the language is stored, because
     * its Region value reads the stored preference. A user id of -1 reaches the tracker as null.
     */
    private final void applyLocale(Context context) {
        this.analytics.initTracker(context);
        HostnameInterceptor hostnameInterceptor = this.hostnameInterceptor;
        ApiConfig apiConfig = ApiConfig.INSTANCE;
        String string = context.getString(MessageType.apiDomain);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        hostnameInterceptor.setHost(apiConfig.buildUrl(string));
        this.firebaseUtils.setUserProperties();
        this.analytics.setUserId(this.client.getUserId() != -1 ? Integer.valueOf(this.client.getUserId()) : null);
    }

    public final void changeLanguage(String locale) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locale, "locale");
        applyLocale(LocaleManager.INSTANCE.setLanguage(this.appContext, locale, true));
    }
}
