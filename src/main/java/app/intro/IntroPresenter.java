/*
 * Drives the intro tutorial. Each button handler first sends an analytics event tagged with the
 * current page, then either moves the attached IntroView between pages or completes the tutorial.
 * currentPage starts at the catalog page and changes only in onPageSelected, so each event is
 * credited to the last page selected. Completing the tutorial logs "tutorial_complete", records in
 * AppPreferences that the intro was shown, and then asks the view, if one is attached, to finish.
 */
package app.intro;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;

import app.binding2.AnalyticsTracker;
import app.binding2.AppPreferences;
import app.presenter.BasePresenter;

public final class IntroPresenter extends BasePresenter<IntroView> {
    private final AppPreferences appPreferences;

    private final AnalyticsTracker analyticsUtils;

    private AnalyticsScreen currentPage;

    public IntroPresenter(
            AppPreferences appPreferences,
            AnalyticsTracker analyticsUtils
    ) {
        super();
        this.appPreferences = appPreferences;
        this.analyticsUtils = analyticsUtils;

        this.currentPage = AnalyticsScreen.INTRO_PAGE_CATALOG;
    }

    private void completeTutorial() {
        analyticsUtils.logFirebaseEvent("tutorial_complete", null);
        // The flag is written even when no view is attached, so completion is kept after the view
        // has gone.
        markTutorialShown();
        IntroView view = getView();
        if (view != null) {
            view.finishTutorial();
        }
    }

    private void markTutorialShown() {
        appPreferences.setIntroDisplayed(true);
    }

    public final void onFinishButtonClicked() {
        analyticsUtils.sendEvent(currentPage, AnalyticsEvent.FINISH_BUTTON, null);
        completeTutorial();
    }

    public final void onPreviousClicked() {
        analyticsUtils.sendEvent(currentPage, AnalyticsEvent.INTRO_PREVIOUS_BUTTON, null);
        IntroView view = getView();
        if (view != null) view.goToPreviousPage();
    }

    public final void onContinueClicked() {
        analyticsUtils.sendEvent(currentPage, AnalyticsEvent.INTRO_CONTINUE_BUTTON, null);
        IntroView view = getView();
        if (view != null) view.goToNextPage();
    }

    public final void onSkipClicked() {
        analyticsUtils.sendEvent(currentPage, AnalyticsEvent.SKIP_BUTTON, null);
        completeTutorial();
    }

    /**
     * Maps positions 0 to 2 to the catalog, trends and favourites screens. Any other position
     * throws before currentPage changes, so 3 leaves the previous page in place and sends no
     * screen view.
     */
    public final void onPageSelected(int position) {
        final AnalyticsScreen page;
        switch (position) {
            case 0:
                page = AnalyticsScreen.INTRO_PAGE_CATALOG;
                break;
            case 1:
                page = AnalyticsScreen.INTRO_PAGE_TRENDS;
                break;
            case 2:
                page = AnalyticsScreen.INTRO_PAGE_FAVOURITES;
                break;
            default:
                throw new RuntimeException("Wrong position.");
        }
        currentPage = page;
        analyticsUtils.sendScreenView(page);
    }

    /**
     * Sends the stored page again without changing it.
     */
    public final void trackCurrentPage() {
        analyticsUtils.sendScreenView(currentPage);
    }

    public final void onTutorialBegin() {
        analyticsUtils.logFirebaseEvent("tutorial_begin", null);
    }
}
