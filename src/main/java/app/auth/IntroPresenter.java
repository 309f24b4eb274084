/*
 * Drives the intro gender screen. trackGenderPick reports the screen view. selectGender saves the
 * choice, reports the skipped registration and ends the sign flow as an unregistered user through
 * the base dispatchEvent.
 */
package app.auth;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.analytics.UserType;
import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;
import app.session.Gender;
import app.session.SignEvent;

public final class IntroPresenter extends BaseSignFlowPresenter {
    private final AnalyticsTracker analyticsUtils;
    private final AppPreferences appPreferences;

    public IntroPresenter(SignFlowModel signModel, AnalyticsTracker analyticsUtils, AppPreferences appPreferences) {
        super(signModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signModel, "signModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        this.analyticsUtils = analyticsUtils;
        this.appPreferences = appPreferences;
    }

    public final void trackGenderPick() {
        this.analyticsUtils.sendScreenView(AnalyticsScreen.INTRO_GENDER_PICK);
    }

    public final void selectGender(Gender gender) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(gender, "gender");
        this.appPreferences.setGender(gender);
        // Only MALE maps to the man event, and every other Gender value is reported as the woman
        // event.
        this.analyticsUtils.sendEvent(AnalyticsScreen.INTRO_GENDER_PICK, gender == Gender.MALE ? AnalyticsEvent.REGISTRATION_SKIPPED_MAN : AnalyticsEvent.REGISTRATION_SKIPPED_WOMAN, null);
        // With null credentials the model saves none, and NOT_REGISTERED_USER makes it mark the
        // session anonymous and skip the login event.
        dispatchEvent(new SignEvent(UserType.NOT_REGISTERED_USER, null));
    }
}
