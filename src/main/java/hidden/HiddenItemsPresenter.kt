package hidden

import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.presenter.BasePresenter
import app.presenter.HiddenItemsView

/**
 * The hidden items screen. Its list and count come from HiddenProductsPresenter; this one tracks
 * the screen each time it is shown.
 */
class HiddenItemsPresenter(private val analyticsUtils: AnalyticsTracker) : BasePresenter<HiddenItemsView>() {

    fun load() {
        analyticsUtils.sendScreenView(AnalyticsScreen.HIDDEN_ITEMS)
    }
}
