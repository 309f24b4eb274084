/*
 * Drives the likes screen: it loads liked items page by page from the likes repository, reports
 * screen and tap events to analytics, and tells the attached view what to show. refresh starts
 * again from offset 0 with the full progress indicator, while loadNextPage appends further pages
 * with a smaller loading indicator. The loading flag lets only one page request run at a time.
 * Both paths hand results to appendItems, which advances offset and allows another page only when
 * a full page came back. Unliking removes the item from the view first, then updates the like
 * through the item repository in a coroutine.
 */
package favourites.presenter

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.likes.LikeRepository
import app.likes.LikesRepository
import app.logging.Logger
import app.presenter.BasePresenter
import app.result.ActionResult
import app.result.ItemAction
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.LikesOrderType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavouritesPresenter(
    private val favouritesRepository: LikesRepository,
    private val analyticsUtils: AnalyticsTracker,
    private val itemRepository: LikeRepository
) : BasePresenter<LikesView>() {

    private var offset = 0

    /**
     * Passed to every likes request; it also picks which empty-state analytics event is sent.
     */
    var orderType = LikesOrderType.NEWEST

    private var loading = false

    private fun showEmptyState() {
        // Discounted order reports its own empty event and every other order reports the general
        // empty-likes event, both after EMPTY_SCREEN is sent.
        val event = when (orderType) {
            LikesOrderType.DISCOUNTED -> AnalyticsEvent.EMPTY_DISCOUNTS
            else -> AnalyticsEvent.EMPTY_LIKES
        }
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, AnalyticsEvent.EMPTY_SCREEN)
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, event)
        view?.showEmptyState()
    }

    private fun showError() {
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, AnalyticsEvent.ERROR_SCREEN)
        view?.showErrorState()
    }

    private fun appendItems(list: List<Item>) {
        view?.showItems(list)
        // A short page ends the list, so offset stays put and no further page is allowed; e.g.
        // after two full pages offset is 40, and a page of 7 leaves it at 40.
        if (PAGE_SIZE == list.size) {
            offset += PAGE_SIZE
            view?.allowNextPage()
        }
    }

    fun onSimilarClicked(item: Item) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.LIKES, AnalyticsEvent.SIMILAR_BUTTON, value = item.itemId)
        view?.openSimilarProducts(item.itemId)
    }

    /**
     * Does nothing when no view is attached or a page request is already running.
     */
    fun loadNextPage() {
        if (!this.isViewAttached) return
        if (loading) return
        loading = true
        view?.showLoadingMore()
        scope.launch {
            try {
                val list = favouritesRepository.loadLikes(PAGE_SIZE, offset, orderType, 47)
                view?.hideLoadingMore()
                loading = false
                appendItems(list)
            } catch (e: Exception) {
                // On failure only the indicator is hidden; offset is unchanged, so the next call
                // asks for the same page again.
                view?.hideLoadingMore()
            } finally {
                // Cleared here as well, so a failed request does not block later page requests.
                loading = false
            }
        }
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel the refresh.
     */
    fun refresh(): Job = scope.launch {
        view?.hideEmptyState()
        view?.showProgress()
        try {
            // The list starts again from its first page.
            offset = 0
            val list = favouritesRepository.loadLikes(PAGE_SIZE, offset, orderType, 47)
            view?.hideProgress()
            view?.hideEmptyState()
            appendItems(list)
        } catch (e: Exception) {
            view?.hideProgress()
            // A NullPointerException from the request is shown as an empty list; any other
            // exception shows the error state and sends its analytics event.
            if (e is NullPointerException) {
                showEmptyState()
            } else {
                showError()
            }
        }
    }

    fun onEmptyButtonClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, AnalyticsEvent.EMPTY_SCREEN_BUTTON)
        view?.openHomeTab()
    }

    fun onErrorRetryClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.LIKES, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        refresh()
    }

    fun onItemClicked(item: Item) {
        analyticsUtils.sendEventWithValue(AnalyticsScreen.LIKES, AnalyticsEvent.PRODUCT_DETAIL_TAP, value = item.itemId)
        view?.showItemDetail(item)
    }

    /**
     * The row leaves the view before the request finishes; only a successful result is logged, and
     * other results are not handled here.
     */
    fun onUnlikeClicked(item: Item) {
        view?.removeItem(item.itemId)
        scope.launch {
            val result = itemRepository.updateLike(item.itemId, ItemAction.UNLIKE)
            if (result is ActionResult.Success<*>) {
                Logger.instance.log("Item unliked: ${item.itemId})")
            }
        }
    }

    fun onRemainingCountChanged(count: Int) {
        // A count of zero or below shows the empty state and sends the empty-screen analytics
        // events.
        if (count <= 0) {
            showEmptyState()
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
