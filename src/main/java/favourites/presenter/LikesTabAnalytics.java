/*
 * Sends likes-screen analytics through the tracker. It records a screen view for LIKES and, when a
 * tab is selected, a tap event for one of the two product tabs.
 */
package favourites.presenter;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsScreen;
import app.binding2.AnalyticsTracker;
import app.presenter.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class LikesTabAnalytics extends BasePresenter {
    private final AnalyticsTracker analyticsUtils;

    public LikesTabAnalytics(AnalyticsTracker analyticsUtils) {
        super();

        Intrinsics.checkNotNullParameter(analyticsUtils, "analyticsUtils");

        this.analyticsUtils = analyticsUtils;
    }

    public final void trackTabSelected(int i) {
        AnalyticsEvent analyticsEvent;

        // The positions follow the tab adapter's order, so 0 maps to ALL_PRODUCTS_TAP and 1 to
        // DISCOUNTED_PRODUCTS_TAP. Any other position throws instead of sending an event.
        if (i == 0) {
            analyticsEvent = AnalyticsEvent.ALL_PRODUCTS_TAP;
        } else {
            if (i != 1) {
                throw new IllegalStateException("Invalid position: " + i);
            }
            analyticsEvent = AnalyticsEvent.DISCOUNTED_PRODUCTS_TAP;
        }
        // No label is sent.
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, analyticsEvent, null);
    }

    public final void trackLikesViewed() {
        analyticsUtils.trackScreenView(AnalyticsScreen.LIKES);
    }
}
