/*
 * Drives a paged list of products similar to the one given by itemId, along with like and dislike
 * reactions on those items. reload and onRetry both call loadMore, which fetches PAGE_SIZE items
 * at the current offset and passes them to the view. isExhausted, exposed through isLoading,
 * decides whether another page may be requested. A reaction is sent to the repository first, and
 * the item's local state changes only once the result is known. itemId must be set before any load
 * starts.
 */
package app.similar

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.TrackingRepository
import app.paging.ProductDetailContract
import app.presenter.BasePresenter
import app.res.MessageType
import app.result.ActionResult
import app.result.ItemAction
import app.result.ItemActionHelper
import gartetra.trendy.network.model.Item
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class SimilarProductsPresenter(
    private val repository: TrackingRepository,
    private val itemRepository: LikeRepository,
    private val analyticsUtils: AnalyticsTracker,
    private val hideNoticeManager: AttemptCounter,
    private val firebaseUtils: AnalyticsTracker2,
) : BasePresenter<ItemListView>(), ProductDetailContract {
    var isExhausted: Boolean = false
        private set

    /** No next page is asked for while a page loads, nor after the list came back empty or failed. */
    override fun isLoading(): Boolean = isExhausted

    /**
     * Must be assigned before reload or onRetry runs, because the notNull delegate throws
     * IllegalStateException if it is read while unset.
     */
    var itemId: Int by Delegates.notNull()

    /**
     * Start index of the next page, advanced by PAGE_SIZE after each successful fetch (0, 20, 40
     * and so on); a value of 0 marks the first page.
     */
    private var offset = 0

    fun trackSimilarProductsScreen() {
        analyticsUtils.sendScreenView(AnalyticsScreen.SIMILAR_PRODUCTS)
    }

    fun onItemSelected(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.SIMILAR_PRODUCTS,
            AnalyticsEvent.PRODUCT_SELECTED,
            item.itemId
        )
        view?.showItemDetail(item)
    }

    fun applyReaction(item: Item, action: ItemAction) {
        firebaseUtils.logItemAction(item.itemId, item.category, action, AnalyticsScreen.SIMILAR_PRODUCTS)

        scope.launch {
            when (val result = itemRepository.updateLike(item.itemId, action)) {
                is ActionResult.Success -> {
                    // The item is changed locally only after the repository reports success, so a
                    // failed request leaves it untouched here.
                    ItemActionHelper.applyAction(item, action)
                    if (action == ItemAction.DISLIKE) {
                        view?.removeItemAt(item.itemId)

                        // The hide notice appears only while the counter has attempts left, and
                        // each time it appears it uses up one attempt.
                        if (hideNoticeManager.hasAttemptsLeft) {
                            view?.showMessage(MessageType.HIDE_NOTICE)
                            hideNoticeManager.recordAttempt()
                        }
                    } else {
                        view?.refreshItemLikeState(item)
                    }
                }

                is ActionResult.Failure -> {
                    // The request failed, so the item goes back to the opposite state
                    ItemActionHelper.applyAction(item, action.opposite())

                    view?.refreshItemLikeState(item)
                }
            }
        }
    }

    fun onSimilarButtonClicked(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.SIMILAR_PRODUCTS,
            AnalyticsEvent.SIMILAR_BUTTON,
            item.itemId
        )
        view?.openSimilarProducts(item.itemId)
    }

    fun reload() {
        view?.showLoading()
        loadMore()
    }

    fun onRetry() {
        // Without an attached view a retry does nothing, and no request is made.
        if (isViewAttached) {
            view?.showLoadingMore()
            loadMore()
        }
    }

    /**
     * Applies a reaction made elsewhere: a dislike removes the row, any other action updates it in
     * place, and nothing happens without a view.
     */
    fun onReactionChanged(id: Int, likeAction: ItemAction) {
        if (!isViewAttached) {
            return
        }

        if (likeAction == ItemAction.DISLIKE) {
            view?.removeItemAt(id)
        } else {
            view?.updateItemAt(id, likeAction)
        }
    }

    private fun loadMore() = scope.launch {
        // Set before the request starts, so isLoading blocks a second page request while this one
        // is still running.
        isExhausted = true
        try {
            val items = repository.trackImpression(
                itemId,
                PAGE_SIZE,
                offset,
                SIMILAR_LIST_TYPE,
            )
            if (offset == 0) {
                view?.hideLoading()
                view?.showEmptyState()
            } else {
                view?.hideLoadingMore()
            }
            view?.setItems(items)

            // The offset advances even for an empty page, but isExhausted then stays true and
            // paging stops.
            offset += PAGE_SIZE
            if (items.isNotEmpty()) {
                isExhausted = false
            }
        } catch (e: Exception) {
            view?.hideLoading()
            view?.hideLoadingMore()

            // Only a failed first page triggers refresh; a failed later page just hides both
            // loading indicators.
            if (offset == 0) {
                view?.refresh()
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val SIMILAR_LIST_TYPE = 44
    }
}
