/*
 * Applies a SignEvent to local state: applySignEvent stores any credentials, records the user type
 * for analytics, marks the session anonymous or not, flags the intro as shown and the user as
 * authorized, refreshes A/B tests and user properties, and sets the analytics user id.
 */
package app.auth;

import app.analytics.UserType;
import app.binding2.AnalyticsTracker;
import app.binding2.AnalyticsTracker2;
import app.binding2.AppPreferences;
import app.binding2.SessionPreferences;
import app.integration.AbTestManager;
import app.session.AuthPreferences;
import app.session.SignEvent;

import gartetra.trendy.network.model.OAuthCredentials;

public final class SignFlowModel {
    private final AuthPreferences client;
    private final AnalyticsTracker analyticsUtils;
    private final SessionPreferences sessionPreferences;
    private final AppPreferences appPreferences;
    private final AnalyticsTracker2 firebaseUtils;
    private final AbTestManager abTestsManager;

    public SignFlowModel(AuthPreferences client, AnalyticsTracker analyticsUtils, SessionPreferences sessionPreferences, AppPreferences appPreferences, AnalyticsTracker2 firebaseUtils, AbTestManager abTestsManager) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(client, "client");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionPreferences, "sessionPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseUtils, "firebaseUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abTestsManager, "abTestsManager");
        this.client = client;
        this.analyticsUtils = analyticsUtils;
        this.sessionPreferences = sessionPreferences;
        this.appPreferences = appPreferences;
        this.firebaseUtils = firebaseUtils;
        this.abTestsManager = abTestsManager;
    }

    public final void applySignEvent(SignEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        OAuthCredentials credentials = event.getCredentials();
        // Credentials are optional; an event without them, such as the intro skip, makes no
        // credential call at all.
        if (credentials != null) {
            this.client.saveCredentials(credentials);
        }
        UserType userStatus = event.getUserStatus();
        this.sessionPreferences.setGaUserDimension(userStatus);
        if (userStatus != UserType.NOT_REGISTERED_USER) {
            this.analyticsUtils.logFirebaseEvent("login", null);
        }
        // The anonymous flag is true exactly for NOT_REGISTERED_USER, so the intro skip sets it
        // and any other user type clears it.
        this.client.setAnonymous(userStatus == UserType.NOT_REGISTERED_USER);
        this.appPreferences.setIntroDisplayed(true);
        this.appPreferences.setAuthorized(true);
        // These calls come after the user type and the anonymous, intro and authorized flags are
        // written.
        this.abTestsManager.fetchAbTests(true);
        this.firebaseUtils.setUserProperties();
        // A client id of -1 is sent as null, while any other id is boxed and sent as-is, so id 42
        // is sent as 42.
        this.analyticsUtils.setUserId(this.client.getUserId() != -1 ? Integer.valueOf(this.client.getUserId()) : null);
    }
}
