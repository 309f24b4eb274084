/*
 * Loads the user's hidden products each time a view attaches and shows them, an empty state or an
 * error state, and unhides one product at a time on request. Work runs in the base presenter's
 * scope, and every view call goes through view?, so nothing is called on a missing view. Each user
 * action (retry, product tap, unhide) sends its analytics event before acting.
 */
package hidden

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.likes.LikeRepository
import app.likes.UserRepository
import app.logging.Logger
import app.presenter.BasePresenter
import app.result.ActionResult
import gartetra.trendy.network.model.HiddenProduct
import kotlinx.coroutines.launch

/**
 * The list of products the user has hidden: it loads on every attach and shows a product again
 * (undislike) on request.
 */
class HiddenProductsPresenter(
    private val userRepository: UserRepository,
    private val likeRepository: LikeRepository,
    private val analyticsUtils: AnalyticsTracker
) : BasePresenter<HiddenProductsView>() {

    override fun attach(view: HiddenProductsView) {
        super.attach(view)
        load()
    }

    private fun load() {
        // Clears any empty state from an earlier load before the progress shows.
        view?.hideEmptyState()
        view?.showProgress()
        scope.launch {
            try {
                val products = userRepository.loadUserSettings()
                view?.hideProgress()
                if (products.isEmpty()) {
                    view?.showEmptyState()
                } else {
                    view?.showProducts(products)
                }
                // The count is refreshed after either branch, but only when loading succeeded.
                view?.updateHiddenItemsCount()
            } catch (e: Exception) {
                // A failed load hides the progress and shows the hidden-empty state in place of
                // the list; nothing reloads until retry.
                Logger.logError(e, "Failed to load the hidden products.")
                view?.hideProgress()
                view?.showHiddenEmptyState()
            }
        }
    }

    fun retry() {
        analyticsUtils.sendEvent(AnalyticsScreen.HIDDEN_ITEMS, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        load()
    }

    fun handleProductClick(product: HiddenProduct) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.HIDDEN_ITEMS, AnalyticsEvent.PRODUCT_DETAIL_TAP, product.itemId)
        view?.openProductDetail(product.itemId)
    }

    /**
     * The row goes once the server has shown the product again; a failure keeps it and says so.
     */
    fun handleUnhideProductClick(product: HiddenProduct, position: Int) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.HIDDEN_ITEMS, AnalyticsEvent.UNHIDE_ITEM, product.itemId)
        scope.launch {
            when (likeRepository.undislikeItem(product.itemId)) {
                is ActionResult.Success -> {
                    view?.onProductRemoved(position)
                    view?.updateHiddenItemsCount()
                }
                is ActionResult.Failure -> view?.showLoadError()
            }
        }
    }

    fun onListEmpty() {
        // Shows the empty state without reloading or refreshing the count.
        view?.showEmptyState()
    }
}
