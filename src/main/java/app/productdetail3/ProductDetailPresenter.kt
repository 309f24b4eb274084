package app.productdetail3

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.SessionPreferences
import app.integration.AbTestManager
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.TrackingRepository
import app.logging.Logger
import app.paging.ProductDetailContract
import app.presenter.BasePresenter
import app.productdetail.DetailTab
import app.productdetail.ProductDetailTracker
import app.res.MessageType
import app.result.ActionResult
import app.result.ItemAction
import app.result.ItemActionHelper
import app.session.AuthPreferences
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ItemSize
import gartetra.trendy.network.model.ItemTag
import gartetra.trendy.network.model.TrackingObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter for product detail screen.
 * Coordinates the flow between our model and view.
 */
class ProductDetailPresenter(private val analyticsUtils: AnalyticsTracker, private val repository: TrackingRepository, private val itemRepository: LikeRepository, private val client: AuthPreferences, private val detailAnalytics: ProductDetailTracker, private val hideNoticeManager: AttemptCounter, private val sessionPreferences: SessionPreferences, private val applicationScope: CoroutineScope, private val abTestsManager: AbTestManager, private val productsRepository: TrackingRepository) : BasePresenter<ProductDetailView>(), ProductDetailContract {

    /**
     * Current loading task, to be cancelled when we have new data that should override
     */
    private var loadJob: Job? = null
    /**
     * Have we already shown the description tab?
     */
    private var descriptionShown = false


    /**
     * Currently selected product, null if none
     */
    private var item: Item? = null
    /**
     * How many similar items we already loaded
     */
    private var loadedItemCount = 0
    /**
     * Is currently loading more similar items?
     */
    private var loadingMore = false
    /**
     * Product marked as favorite?
     */
    private var liked: Boolean = false
    /**
     * Current bottom tab, products by default
     */
    private var currentTab = DetailTab.PRODUCTS
    /**
     * Product id for which we have not loaded similar items yet, in case view was detached
     */
    private var pendingSimilarItemId = -1

    fun loadProduct(itemId: Int, category: Int) {
        detailAnalytics.setItemId(itemId)

        // Non-positive ids go straight to the error screen without a request. The id is still
        // passed to detailAnalytics above.
        if (itemId <= 0) {
            // No valid item ID, show error
            view?.hideLoading()
            showErrorScreen()
            return
        }

        // Show loading
        scope.launch {
            view?.showLoadingIndicator()
            view?.hideErrorScreen()

            // Try to load the item
            try {
                val loadedItem = repository.trackView(itemId, category)
                Logger.logInfo("Product loaded: %s", loadedItem.name)
                setItem(loadedItem)  // Success, set item and we're done
            } catch (e: Exception) {
                Logger.logError(e, "Error while loading product detail")
                showErrorScreen()
            } finally {
                // Hide loading anyway
                view?.hideLoading()
            }
        }

    }

    fun onPageReachedEnd() {
        // Paging happens only on the products tab with a view attached.
        if (currentTab == DetailTab.PRODUCTS && isViewAttached()) {
            loadNextPage()
        }
    }

    override fun isLoading(): Boolean {
        return loadingMore
    }

    fun onLikeFromList(itemId: Int, likeAction: ItemAction) {
        if (!isViewAttached()) {
            return
        }
        // A dislike goes through removeListedProduct. Every other action updates just that item via
        // refreshListedItem.
        if (likeAction == ItemAction.DISLIKE) {
            // Disliked, remove it from list
            view?.removeListedProduct(itemId)
        } else {
            // Otherwise just update that one item
            view?.refreshListedItem(itemId, likeAction)
        }

    }


    fun onErrorButtonClicked() {
        detailAnalytics.trackErrorButtonClick()
    }

    fun onFavoriteRetry() {
        // Retrying always sets the favorite on, regardless of the current liked value.
        toggleFavorite(true)
    }

    fun onErrorRetry(itemId: Int, category: Int) {
        analyticsUtils.sendEvent(detailAnalytics.screen, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadProduct(itemId, category)
    }

    fun setItem(item: Item) {
        this.item = item
        detailAnalytics.setItem(item)
        detailAnalytics.trackScreen()

        // Show item
        view?.showItemDetails(item)
        view?.showContent()

        // loadNextPage and the loaders after it read item!!, so the item has to be assigned above
        // before any of them runs.
        loadNextPage()

        loadTags()

        // Reviews are fetched only for active items that carry reviews info. The saved favorite
        // state is fetched only for inactive items and signed-in users.
        if (item.isActive) {
            // Load reviews summary
            if (item.reviewsInfo != null) {
                loadReviewsInfo()
            }
        }

        // Load favorite state for inactive items
        if (!item.isActive && !client.isAnonymous) {
            loadAvailability()
        }
    }

    fun loadPendingSimilarItems() {
        // -1 means nothing is pending. It is reset after launching, so each previewed item loads
        // its similar items once.
        if (pendingSimilarItemId > 0) {
            loadSimilarItems(pendingSimilarItemId)
            Logger.logInfo("Load and show similar items for item: %d", pendingSimilarItemId)
            pendingSimilarItemId = -1
        }
    }

    fun loadSimilarItemsForQuery(itemId: Int, position: Int, query: String?) {
        // Not fatal if this fails
        if (itemId > 0) {
            // Launched on applicationScope so the call can complete even after this presenter's
            // scope ends. Failures are only logged.
            applicationScope.launch {
                // We don't care when it finishes
                try {
                    repository.trackProductEvent(itemId, position, query)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }

    fun onResume() {
        // Track resuming the screen
        if (detailAnalytics.hasItem()) {
            detailAnalytics.trackScreen()
        }

        // Analytics
        analyticsUtils.sendScreenView(detailAnalytics.screen)
    }

    fun onCopyToClipboard(voucherCode: String?) {
        detailAnalytics.trackVoucherClipboardSave(voucherCode)
        analyticsUtils.sendLabeledEvent(detailAnalytics.screen, AnalyticsEvent.ADDED_TO_CLIPBOARD, voucherCode)
    }

    fun onFullscreenGalleryOpened(startIndex: Int) {
        // Analytics
        detailAnalytics.trackGalleryPhotoClick()
        analyticsUtils.sendEvent(detailAnalytics.screen, AnalyticsEvent.FULLSCREEN_GALLERY_OPEN)
        // Requires a loaded item; item!! throws before setItem.
        view?.openGallery(startIndex, item!!.images)
    }

    /**
     * Shows description tab if not already shown
     */
    private fun showDescriptionTab() {
        // Runs at most once per presenter and only while a view is attached. It switches tabs only
        // if the user is still on PRODUCTS.
        if (!isViewAttached() || descriptionShown) {
            return
        }
        // Mark as shown
        descriptionShown = true
        // Notify view
        view?.onDescriptionShown()
        // Switch to description if products tab is currently selected
        if (currentTab == DetailTab.PRODUCTS) {
            currentTab = DetailTab.DESCRIPTION
            view?.showTab(currentTab!!)
        }
    }

    /**
     * Asynchronously load similar products for given item and populate list
     */
    private fun loadSimilarItems(itemId: Int) {
        scope.launch {
            try {
                // Always fetches one page of PAGE_SIZE at offset 0. There is no paging for this
                // list.
                val items = productsRepository.trackImpression(itemId, PAGE_SIZE, 0, TrackingObject.ORIGIN_SIMILAR_AFTER_CLICK)
                view?.showSimilarItems(itemId, items)
            } catch (e: Exception) {
                Logger.logException(e)  // Report only, we can do nothing about it
            }
        }
    }

    private fun loadTags(): Job {
        return scope.launch {
            try {
                val items = repository.loadTracking(item!!.itemId)
                view?.showTags(items)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    /**
     * Load available reviews summary and display it
     */
    private fun loadReviewsInfo(): Job {
        return scope.launch {
            try {
                val reviews = repository.loadTrackingItem(item!!.itemId)
                view?.showReviews(reviews)
            } catch (e: Exception) {
                Logger.logException(e)  // Report only, we can do nothing about it
            }
        }
    }

    /**
     * Load next batch of related items and append them
     */
    private fun loadNextPage() {
        // Set before the request and cleared only when a full page of SIMILAR_PAGE_SIZE arrives.
        // After a short page or a failure it stays true, so isLoading() keeps reporting true
        // from then on.
        loadingMore = true
        scope.launch {
            try {
                // Offset is the running loadedItemCount. With pages of 20 the offsets go 0, 20,
                // 40, and a third page of 7 ends paging with loadedItemCount at 47.
                val items = repository.trackImpression(item!!.itemId, SIMILAR_PAGE_SIZE, loadedItemCount, TrackingObject.ORIGIN_SIMILAR_PRODUCTS)
                // Add similar items
                if (items.isNotEmpty()) {
                    view?.appendSimilarItems(items)
                }
                // No more items to load?
                if (items.size < SIMILAR_PAGE_SIZE) {
                    view?.onLastPageReached()
                } else {
                    loadingMore = false
                }
                // Show description tab for a fully empty page
                if (loadedItemCount == 0 && items.isEmpty()) {
                    showDescriptionTab()
                }

                // Increase loaded item count
                loadedItemCount += items.size
            } catch (e: Exception) {
                // No more items to load
                view?.onLastPageReached()
                // Show description tab for a complete failure
                if (loadedItemCount == 0) {
                    showDescriptionTab()
                }
            }
        }
    }

    /**
     * Load and display if favorite flag for current product, should only be called for
     * inactive products.
     */
    private fun loadAvailability(): Job {
        return scope.launch {
            try {
                val response = repository.loadTrackingSummary(item!!.itemId)

                // Only a 200 response marks the item as favorite. Any other code leaves liked
                // false and the view untouched.
                if (response.code() == 200) {
                    liked = true
                    view?.setFavorite(true)
                }
            } catch (e: Exception) {
                Logger.logException(e)  // Report only, we can do nothing about it
            }
        }
    }

    /**
     * Toggle whether current item is marked as favorite (requires user to be logged in).
     */
    private fun toggleFavorite(favorite: Boolean) {
        // Remember that we are loading this item
        loadJob = scope.launch {
            try {
                // Call the matching endpoint, response is ignored
                if (favorite) {
                    repository.trackProduct(item!!.itemId)
                } else {
                    repository.trackProductView(item!!.itemId)
                }

                // Notify UI that it was loaded
                liked = favorite
                view?.setFavorite(favorite)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.logException(e)
                // Restore the last confirmed state; before the item loads, the view has no button yet
                if (item != null) view?.setFavorite(liked)
            }
        }
    }

    /**
     * Show error screen to user
     */
    private fun showErrorScreen() {
        detailAnalytics.trackErrorScreenVisible()
        // Track error displayed
        analyticsUtils.sendEvent(detailAnalytics.screen, AnalyticsEvent.ERROR_SCREEN)

        // Show error
        view?.showErrorContent()
    }

    /**
     * Apply given action to the current item and update UI.
     */
    private fun applyLikeAction(action: ItemAction) {
        item?.let { ItemActionHelper.apply(it, action) }
        // item!! throws when no item is set, even though the apply above is skipped in that case.
        view?.setResult(action.ordinal, item!!.itemId)
        view?.updateLikeState(item!!)
    }

    /**
     * Perform given action on given item and display UI appropriately.
     *
     * @param item   Item for that the action is performed
     * @param action Action to perform
     */
    private fun performAction(item: Item, action: ItemAction, liked: Boolean) {
        scope.launch {
            val result = itemRepository.updateLike(item.itemId, action)

            // On failure the opposite action is applied to undo any local change to item. On
            // success the action is applied here.
            when (result) {
                is ActionResult.Success -> {
                    // Only update view on success
                    ItemActionHelper.apply(item, action)

                    // Update view
                    if (action == ItemAction.DISLIKE) {
                        // The liked argument is the parameter, not the presenter's liked field.
                        view?.hideProduct(item.itemId, liked)

                        // Show hide notice on successful dislike
                        if (hideNoticeManager.hasAttemptsLeft) {
                            view?.showMessage(MessageType.HIDDEN_ITEM_NOTICE)
                            hideNoticeManager.recordAttempt()
                        }
                    }
                }
                is ActionResult.Failure -> {
                    // Mark it as original state
                    ItemActionHelper.apply(item, action.opposite())
                    // Show error and update view
                    view?.onActionFailed(item)
                }
            }
        }
    }

    fun onAction(action: ItemAction) {
        // Analytics
        detailAnalytics.trackNavigation(action)

        scope.launch {

            // Requires a loaded item; item!! throws if called before setItem.
            val result = itemRepository.updateLike(item!!.itemId, action)

            when (result) {
                is ActionResult.Success -> {
                    // Successfully performed action
                    applyLikeAction(action)

                    // Show hide notice on successful dislike
                    if (action == ItemAction.DISLIKE && hideNoticeManager.hasAttemptsLeft) {
                        view?.showMessage(MessageType.HIDDEN_ITEM_NOTICE)
                        hideNoticeManager.recordAttempt()
                    }
                }
                is ActionResult.Failure -> {
                    // Failed, mark it as original state
                    applyLikeAction(action.opposite())
                }
            }
        }
    }

    fun onShareClicked() {
        detailAnalytics.trackShare()

        // Analytics
        analyticsUtils.sendEventWithValue(detailAnalytics.screen, AnalyticsEvent.SHARE_BUTTON, item!!.itemId)
        view?.shareItem(item!!)
    }

    fun onFavoriteClicked() {
        // Has to be logged in
        if (client.isAnonymous) {
            view?.showLoginRequired()
            return
        }

        // Send appropriate message
        val favorite = !liked
        if (favorite) {
            view?.showMessage(MessageType.AVAILABILITY_NOTICE)
        }

        // Track availability notice toggle
        detailAnalytics.trackAvailabilityToggle(favorite)

        // Cancels an earlier toggle still in flight, so its late completion cannot overwrite liked
        // or the view after this newer tap.
        if (loadJob != null) {
            loadJob!!.cancel()  // Cancel the loading
        }
        // The view is updated before the request. liked itself changes only when toggleFavorite
        // succeeds, so the next tap is computed from the last confirmed state.
        view?.setFavorite(favorite)

        toggleFavorite(favorite)  // Simply toggle the flag
    }

    fun onReviewsClicked() {
        view?.scrollToReviews()
    }

    fun onShopClicked() {
        detailAnalytics.trackShopButtonClick()
        sessionPreferences.incrementShopButtonClicks()

        // Analytics
        analyticsUtils.sendEventWithValue(detailAnalytics.screen, AnalyticsEvent.SHOP_BUTTON, item!!.itemId)
        analyticsUtils.sendPurchase(detailAnalytics.screen, item!!)

        // Start browser
        val abTest = abTestsManager.isCustomTabsBrowserActive()
        view?.openShop(item!!, abTest)
    }

    fun onSimilarProductSelected(item: Item) {
        // Track it
        detailAnalytics.trackSimilarAfterClickItemClick(item.category)

        // Analytics
        analyticsUtils.sendEventWithValue(AnalyticsScreen.PRODUCT_DETAIL, AnalyticsEvent.SIMILAR_PRODUCT_SELECTED, item.itemId)
        view?.showItem(item)
    }

    fun onSimilarProductAction(item: Item, action: ItemAction) {
        // Track action
        detailAnalytics.trackSimilarAfterClickAction(item.itemId, item.category, action)

        performAction(item, action, false)
    }

    fun onSimilarButtonClicked(item: Item) {
        // Track it
        detailAnalytics.trackSimilarAfterClickSoldOut(item.itemId, item.category)

        // Analytics
        analyticsUtils.sendEventWithValue(detailAnalytics.screen, AnalyticsEvent.SIMILAR_BUTTON, item.itemId)
        view?.openSimilarProducts(item.itemId)
    }

    fun onSimilarItemPreview(item: Item) {
        detailAnalytics.trackSimilarItemClick(item.itemId, item.category)

        // Analytics
        analyticsUtils.sendEventWithValue(detailAnalytics.screen, AnalyticsEvent.SIMILAR_PRODUCT_SELECTED, item.itemId)

        // Remember it so its similar items can be loaded later
        pendingSimilarItemId = item.itemId
        view?.showItem(item)
    }

    fun onItemAction(item: Item, action: ItemAction, liked: Boolean = true) {
        detailAnalytics.trackSimilarItemAction(item.itemId, item.category, action)

        performAction(item, action, liked)
        // Load similar items on love reaction
        if (action == ItemAction.LIKE) {
            loadSimilarItems(item.itemId)
        }
    }

    fun onSimilarButtonTapped(item: Item) {
        detailAnalytics.trackSimilarItemSoldOut(item.itemId, item.category)

        // Analytics
        analyticsUtils.sendEventWithValue(detailAnalytics.screen, AnalyticsEvent.SIMILAR_BUTTON, item.itemId)
        view?.openSimilarProducts(item.itemId) // Opens the similar products screen
    }

    fun onSizeSelected(size: ItemSize) {
        detailAnalytics.trackSizeClick(size.value)

        // Analytics
        analyticsUtils.sendLabeledEvent(detailAnalytics.screen, AnalyticsEvent.SIZE_CLICKED, size.value)
        analyticsUtils.sendPurchase(detailAnalytics.screen, item!!)

        val abTest = abTestsManager.isCustomTabsBrowserActive()

        // A size-specific link takes precedence. Without one, the general shop link for the
        // current item is opened.
        if (size.link != null) {
            // Open size-specific link instead of item link
            view?.openUrl(size.link, abTest)
        } else {
            // Open general shop link as a fallback
            view?.openShop(item!!, abTest)
        }
    }

    fun onTabSelected(position: Int) {
        // Once the description tab has been shown, positions shift by one: 0 maps to DESCRIPTION
        // and 1 to REVIEWS. Any index past 2, such as position 2 giving 3, also falls back to
        // DESCRIPTION.
        val index = if (descriptionShown) position + 1 else position
        // Display selected tab
        currentTab = when (index) {
            0 -> DetailTab.PRODUCTS
            1 -> DetailTab.DESCRIPTION
            2 -> DetailTab.REVIEWS
            else -> DetailTab.DESCRIPTION
        }
        view?.showTab(currentTab!!)
    }

    fun onTagClicked(tag: ItemTag) {
        detailAnalytics.trackTagLinkClick(tag.title)

        // Analytics
        analyticsUtils.sendLabeledEvent(detailAnalytics.screen, AnalyticsEvent.TAG_CLICKED, tag.title)
        view?.openTag(tag)
    }

    fun onSellerClicked() {
        val shop = item?.shop
        // Nothing happens when the item or its shop is missing.
        if (shop != null) {
            view?.showShopInfo(shop)
        }
    }

    fun isCustomTabsBrowserActive(): Boolean {
        return abTestsManager.isCustomTabsBrowserActive()
    }

    fun hasItem(): Boolean {
        return item != null
    }

    /**
     * PAGE_SIZE (15) is used by the single fetch in loadSimilarItems. SIMILAR_PAGE_SIZE (20) is
     * the paging size and the full-page threshold in loadNextPage.
     */
    companion object {

        /**
         * How many similar items to load per page
         */
        private val PAGE_SIZE = 15
        /**
         * How many similar (related) items to load per page
         */
        private val SIMILAR_PAGE_SIZE = 20
    }
}
