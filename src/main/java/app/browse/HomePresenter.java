/*
 * Presenter for a home screen that reports analytics through the injected tracker and answers the
 * view's questions: gender as a 0/1 flag and whether the current language differs from Russian. A
 * click is logged, then forwarded to the attached VeldeNixView. The view comes from BasePresenter,
 * so attach must run before onVeldeNixClick.
 */
package app.browse;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.presenter.BasePresenter;
import app.session.Gender;
import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;
import app.binding2.LocaleManager;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;

public final class HomePresenter extends BasePresenter {
    private final Context appContext;
    private final AppPreferences appPreferences;
    private final AnalyticsTracker analyticsUtils;

    public HomePresenter(AnalyticsTracker analyticsUtils, AppPreferences appPreferences, Context appContext) {
        super();
        // Each check throws at construction if that dependency is null, naming the parameter.
        Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");
        Intrinsics.checkNotNullParameter(appPreferences, "appPreferences");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.analyticsUtils = analyticsUtils;
        this.appPreferences = appPreferences;
        this.appContext = appContext;
    }

    public final int getGenderFlag() {
        // Returns 1 only for MALE; any other value yields 0.
        return this.appPreferences.getGenderOrFemale() == Gender.MALE ? 1 : 0;
    }

    public final void onVeldeNixClick() {
        // No label is sent.
        this.analyticsUtils.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.VISUAL_SEARCH_ICON_CLICK, null);
        // The cast expects the attached view to implement VeldeNixView. A collected view is
        // skipped without error.
        VeldeNixView view = (VeldeNixView) getView();
        if (view != null) {
            view.onVeldeNixRequested();
        }
    }

    public final boolean isNonRussianLocale() {
        // The null-safe comparison makes a null language count as non-Russian, so the method
        // returns true.
        return !Intrinsics.areEqual(LocaleManager.INSTANCE.getCurrentLanguage(this.appContext), "ru");
    }

    /**
     * Sends only the screen view; onVeldeNixClick sends the click event separately.
     */
    public final void trackHomeShown() {
        this.analyticsUtils.sendScreenView(AnalyticsScreen.HOME);
    }
}
