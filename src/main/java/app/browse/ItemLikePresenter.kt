/*
 * Drives a product card view from user actions on items: opening details, opening similar
 * products, liking or disliking, and reloading a list of item ids. A like change is logged first.
 * It is then sent to the like repository in a coroutine on the presenter scope, and the outcome
 * decides whether the card is hidden, refreshed or rolled back. The id list must be passed to
 * setItems before refreshItems loads anything.
 */
package app.browse

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2 as FirebaseTracker
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.TrackingRepository
import app.presenter.BasePresenter
import app.res.MessageType
import app.result.ActionResult
import app.result.ItemAction
import app.result.ItemActionHelper
import gartetra.trendy.network.model.Item
import kotlinx.coroutines.launch

class ItemLikePresenter(
    private val analyticsUtils: AnalyticsTracker,
    private val productsRepository: TrackingRepository,
    private val itemRepository: LikeRepository,
    private val hideNoticeManager: AttemptCounter,
    private val firebaseUtils: FirebaseTracker
) : BasePresenter<ProductCardView>() {

    /**
     * Ids of the items to show; while null or empty, refreshItems does nothing.
     */
    private var items: List<Int>? = null


    fun openItem(item: Item) {
        view?.showItemDetail(item)
    }

    fun applyLikeAction(item: Item, likeAction: ItemAction) {

        // Logged before the repository call, so the event is sent even when the update later
        // fails.
        firebaseUtils.logItemAction(
            item.itemId,
            item.category,
            likeAction,
            AnalyticsScreen.SIMPLE_PRODUCT_LIST
        )

        scope.launch {
            val result = itemRepository.updateLike(item.itemId, likeAction)
            when (result) {
                is ActionResult.Success -> {
                    // Records the applied action for the item; on failure the undone action is
                    // recorded instead.
                    ItemActionHelper.record(item, likeAction)
                    if (likeAction == ItemAction.DISLIKE) {
                        view?.hideProduct(item.itemId)
                        // The hidden-item notice is shown only while the counter reports attempts
                        // left, and each showing uses up one attempt.
                        if (hideNoticeManager.hasAttemptsLeft) {
                            view?.showMessage(MessageType.HIDDEN_ITEM_NOTICE)
                            hideNoticeManager.recordAttempt()
                        }
                    } else {
                        view?.refreshItemLikeState(item)
                    }
                }
                is ActionResult.Failure -> {
                    // Recording the reversed action rolls the item's state back to what it was
                    // before the tap, and the card is then redrawn from it.
                    ItemActionHelper.record(item, likeAction.undo())
                    view?.refreshItemLikeState(item)
                }
            }
        }
    }

    fun openSimilarProducts(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.SIMILAR_PRODUCTS,
            AnalyticsEvent.SIMILAR_BUTTON,
            item.itemId
        )
        view?.openSimilarProducts(item.itemId)
    }

    fun refreshItems() {
        items?.let { list ->
            if (list.isEmpty()) return

            view?.showList()
            view?.showLoading()

            scope.launch {
                try {
                    // Any exception from the request lands in clearView, which hides the loader
                    // and shows the error state instead of the list.
                    val response = productsRepository.trackList(list, 48)
                    renderItems(response)
                } catch (e: Exception) {
                    clearView()
                }
            }
        }
    }

    fun updateLikeState(itemId: Int, likeAction: ItemAction) {
        // Skipped when no view is attached; a dislike removes the card rather than marking its
        // status.
        if (!isViewAttached()) return

        if (likeAction == ItemAction.DISLIKE)
            view?.hideProduct(itemId)
        else
            view?.updateItemStatus(itemId, likeAction)
    }

    fun setItems(items: List<Int>?) {
        this.items = items
    }

    fun trackScreenView() {
        analyticsUtils.sendScreenView(AnalyticsScreen.SIMPLE_PRODUCT_LIST)
    }

    private fun clearView() {
        view?.hideLoading()
        view?.showErrorState()
    }

    private fun renderItems(response: List<Item>) {
        view?.hideLoading()
        view?.showItems(response)
    }
}
