/*
 * Drives a product list screen by asking ProductListLoader for pages and turning its LoadCallback
 * results (onLoaded, onError) into list, filter bar, size strip, empty-search and error states on
 * the attached ProductListView. The presenter keeps some state between calls: the last
 * ProductFilters, the fetched filter categories, a pending notice id and the product whose similar
 * items should load on return. A first page goes through a category request before showItems
 * renders it, and showItems needs filters to be set by onLoaded first. Like and dislike actions
 * are sent to LikeRepository, then the item is patched locally and in the view.
 */
package app.browse

import android.app.Activity
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.MySizesRepository
import app.likes.SettingsRepository
import app.likes.TrackingRepository
import app.logging.Logger
import app.paging.ProductDetailContract
import app.presenter.BasePresenter
import app.res.MessageType
import app.result.ActionResult
import app.result.ItemAction
import app.result.ItemActionHelper
import app.ui2.SizeFilter
import com.google.firebase.analytics.FirebaseAnalytics
import gartetra.trendy.model.FilterGroupBuilder
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductFilters
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ProductListPresenter(
    activity: Activity,
    private val productsListModel: ProductListLoader,
    private val analyticsUtils: AnalyticsTracker,
    private val categoriesRepository: SettingsRepository,
    private val firebaseUtils: AnalyticsTracker2,
    private val productsRepository: TrackingRepository,
    private val itemRepository: LikeRepository,
    private val mySizesRepository: MySizesRepository,
    private val hideNoticeManager: AttemptCounter,
    private val applicationScope: CoroutineScope,
) : BasePresenter<ProductListView>(),
    ProductListLoader.LoadCallback, ProductDetailContract {
    private val resources = activity.resources
    /**
     * Reads the base presenter's view on every access, so it is null after detach and each view
     * call made through it is then skipped.
     */
    private val mView: ProductListView? get() = view
    /**
     * Delegates to the loader, so after setFiltersHolder swaps the loader's holder this getter
     * returns the new one.
     */
    val filtersHolder: ProductFiltersHolder get() = productsListModel.filtersHolder
    /**
     * Set only in onLoaded and null until the first load result arrives; renderFilters,
     * onFilterGroupClicked and onAllSizesClicked dereference it with !!.
     */
    private var filters: ProductFilters? = null
    /**
     * Filled by loadFilterCategories; if that request fails the previous value is kept, which is
     * null on the first page, and it is passed on as is.
     */
    private var categories: List<FilterCategory>? = null
    /**
     * -1 means no notice is queued; size actions set it and showPendingNotice consumes it after
     * the next list render.
     */
    private var pendingNoticeResId: Int = -1

    val selectedFilterId: Int? get() = filtersHolder.categoryId
    val hasActiveFilters: Boolean get() = filtersHolder.promotedOnly
    /**
     * Holds the product opened from this list; onScreenShown loads its similar items once and
     * resets it to -1, and a dislike reaction also clears it.
     */
    private var similarItemsItemId: Int = -1

    /**
     * The notice is only consumed when a view is attached, so a notice queued while detached waits
     * for a later render.
     */
    private fun showPendingNotice() {
        if (pendingNoticeResId != -1 && isViewAttached) {
            mView?.showNotice(pendingNoticeResId)
            pendingNoticeResId = -1
        }
    }

    /**
     * Rebuilds the bar from the latest filters plus the fetched categories, and syncs the holder's
     * selection to the server's active filters before showing both.
     */
    private fun renderFilters(filters: ProductFilters) {
        val filterGroups =
            FilterGroupBuilder(filters, resources, categories).buildFilterGroups()
        val holder: ProductFiltersHolder = filtersHolder
        holder.syncFromActiveGroups(filters.activeFilters)
        mView?.showFilterBar(filterGroups, holder)
    }

    /**
     * Failures are only logged, so the view simply gets no similar items.
     */
    private fun loadSimilarItems(itemId: Int): Job =
        scope.launch {
            try {
                val items = productsRepository.trackImpression(
                    itemId,
                    15,
                    0,
                    51
                )
                mView?.showSimilarItems(itemId, items)
            } catch (tr: Exception) {
                Logger.error(tr)
            }
        }

    /**
     * Both branches end in showItems, so the first page is shown whether or not the category
     * request succeeds.
     */
    private fun loadFilterCategories(items: List<Item>): Job = scope.launch {
        try {
            val response = categoriesRepository.saveSettings(filtersHolder.toQueryParams())
            categories = response.categories
            showItems(items)
        } catch (tr: Exception) {
            Logger.error(tr)
            showItems(items)
        }
    }

    /**
     * Example: if section 1 of the size group holds two filters, the strip shows those two as
     * MySizes; if that section or group is missing or empty, it shows PopularSizes. The strip is
     * skipped when a size filter or a search query is active, or when there are no popular sizes.
     */
    private fun showPopularSizes() {
        val currentHolder = filtersHolder
        if (currentHolder.isTagActive(32)) return
        if (!currentHolder.searchQuery.isNullOrBlank()) return
        val popularSizes: List<Filter>? = filters?.popularSizes
        if (popularSizes.isNullOrEmpty()) return
        // Size filter group (tag type 32); its section 1 holds the user's own sizes
        val sizeGroups = filters?.filterGroups
        val sizeGroup = sizeGroups?.firstOrNull { it.tagType == 32 }
        val sectionSizes = sizeGroup?.sections
        val sizeSection = sectionSizes?.firstOrNull { it.id == 1 }
        val mySizeFilters = sizeSection?.filters ?: emptyList()
        val filterType: SizeFilter = if (mySizeFilters.isNotEmpty()) {
            SizeFilter.MySizes(mySizeFilters)
        } else {
            SizeFilter.PopularSizes(popularSizes)
        }
        mView?.showSizeStrip(filterType)
    }

    private fun showEmptySearch() {
        analyticsUtils.sendEvent(AnalyticsScreen.PRODUCT_LIST, AnalyticsEvent.EMPTY_SEARCH)
        mView?.showEmptySearch()
    }

    private fun showErrorScreen() {
        analyticsUtils.sendEvent(AnalyticsScreen.PRODUCT_LIST, AnalyticsEvent.ERROR_SCREEN)
        mView?.showErrorState()
    }

    /**
     * Order matters: the filter bar is drawn and the loading flag cleared before items appear, and
     * the pending notice is shown last so it lands on the refreshed list.
     */
    private fun showItems(items: List<Item>) {
        mView?.showList()
        renderFilters(filters!!)
        productsListModel.isLoading = false
        showPopularSizes()
        mView?.showItems(items)
        showPendingNotice()
    }

    /**
     * The view both clears its chosen filters and triggers the reload.
     */
    fun onEmptySearchButtonClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.PRODUCT_LIST, AnalyticsEvent.EMPTY_SEARCH_BUTTON)
        mView?.clearChosenFilters()
        mView?.reloadProducts()
    }

    fun onErrorRetryClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.PRODUCT_LIST, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        refreshProducts()
    }

    fun onFilterGroupClicked(filterGroup: FilterGroup, position: Int) {
        analyticsUtils.sendEvent(
            AnalyticsScreen.PRODUCT_LIST,
            AnalyticsEvent.FILTER_BAR_TAP,
            filterGroup.name
        )
        // position is passed through so the filter screen opens on the tapped group.
        mView?.openFilterScreen(position, filters!!, filtersHolder, categories)
    }

    fun onProductClicked(item: Item) {
        // Remembered so that returning to this screen via onScreenShown loads similar items for
        // this product.
        similarItemsItemId = item.itemId
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.PRODUCT_LIST,
            AnalyticsEvent.PRODUCT_SELECTED,
            item.itemId
        )
        mView?.showItemDetail(item)
    }

    fun onItemAction(item: Item, itemAction: ItemAction) {
        firebaseUtils
            .logItemAction(item.itemId, item.category, itemAction, AnalyticsScreen.PRODUCT_LIST)
        // The similar-items request runs in its own coroutine, in parallel with the like update
        // started below.
        if (itemAction == ItemAction.LIKE) {
            loadSimilarItems(item.itemId)
        }
        reactToAction(item, itemAction)
    }

    /**
     * The flag is handed to hideProduct on a successful dislike, and similar-item actions pass
     * false. Only on success is the action applied to the item; a failure applies the opposite
     * action and refreshes that row.
     */
    private fun reactToAction(
        item: Item,
        itemAction: ItemAction,
        showSimilarItemsOnLike: Boolean = true,
    ): Job = scope.launch {
            when (val result = itemRepository.updateLike(item.itemId, itemAction)) {
                is ActionResult.Success -> {
                    ItemActionHelper.applyAction(item, itemAction)
                    if (itemAction === ItemAction.DISLIKE) {
                        mView?.hideProduct(item.itemId, showSimilarItemsOnLike)
                        // Each time the hidden-product notice is shown, one attempt is recorded,
                        // so it stops once the counter runs out.
                        if (hideNoticeManager.hasAttemptsLeft) {
                            mView?.showNotice(MessageType.HIDDEN_PRODUCT_NOTICE)
                            hideNoticeManager.recordAttempt()
                        }
                    } else {
                        mView?.refreshItemLikeState(item)
                    }
                }
                is ActionResult.Failure -> {
                    // Revert the local state to the opposite action
                    ItemActionHelper.applyAction(item, itemAction.opposite())
                    mView?.refreshItemLikeState(item)
                }
            }
        }

    fun onSimilarProductClicked(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.PRODUCT_LIST,
            AnalyticsEvent.SIMILAR_PRODUCT_SELECTED,
            item.itemId
        )
        mView?.showItemDetail(item)
    }

    fun onSimilarItemAction(item: Item, itemAction: ItemAction) {
        firebaseUtils.logItemAction(
            item.itemId, item.category, itemAction, AnalyticsScreen.PRODUCT_LIST,
            bundleOf("origin" to "Similar items"),
        )
        reactToAction(item, itemAction, false)
    }

    fun onSimilarButtonClicked(item: Item) {
        openSimilarItems(item)
    }

    fun openSimilarItems(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.PRODUCT_LIST, AnalyticsEvent.SIMILAR_BUTTON, item.itemId
        )
        mView?.openSimilarProducts(item.itemId)
    }

    fun refreshProducts() {
        mView?.clearItems()
        mView?.showFirstPageProgress()
        // The result comes back through onLoaded or onError, not from this coroutine.
        scope.launch {
            productsListModel.loadProducts()
        }
    }

    fun loadMoreProducts() {
        // Loads a page only if the loader reports more pages, no load is in progress and a view is
        // attached, so repeated scroll triggers do not start a second request.
        if (productsListModel.hasMore && !isLoading() && isViewAttached) {
            mView?.showLoadingMore()
            scope.launch {
                productsListModel.loadProducts()
            }
        }
    }

    /**
     * Position-based path for reactions reported by the view; a dislike also cancels the
     * similar-items load queued for onScreenShown.
     */
    fun onItemReaction(position: Int, likeAction: ItemAction) {
        if (!isViewAttached) return
        if (likeAction === ItemAction.DISLIKE) {
            similarItemsItemId = -1
            mView?.hideProduct(position, true)
        } else {
            mView?.updateItemStatus(position, likeAction)
        }
    }

    fun onAllSizesClicked() {
        if (!isViewAttached) return
        firebaseUtils.logEvent("mysize_stripe_allsizes_click", null)
        val mEnrichedFilterGroups = FilterGroupBuilder(filters!!, resources, categories).buildFilterGroups()
        // Example: groups [sort, colour, size] with size as tag type 32 open at index 2; if no
        // group has that tag the screen opens at index 0.
        val position = mEnrichedFilterGroups.indexOfFirst { it.tagType == 32 }
        val index = if (position != -1) position else 0
        mView?.openFilterScreen(index, filters!!, filtersHolder, categories)
    }

    fun onSizesApplied(selectedSizes: List<Filter>) {
        if (!isViewAttached && selectedSizes.isEmpty()) return
        firebaseUtils.logEvent("mysize_stripe_apply_all_click", null)
        // Every chosen size is added to the holder before one reload, and the notice is queued to
        // appear after that reload renders.
        for (size in selectedSizes) {
            filtersHolder.addSearchFilter(size)
        }
        pendingNoticeResId = MessageType.SIZE_FILTER_APPLIED
        reloadFilteredProducts()
    }

    fun onSizeSelected(size: Filter) {
        if (!isViewAttached) return
        firebaseUtils.logEvent("mysize_stripe_size_click", bundleOf(
            FirebaseAnalytics.Param.ITEM_ID to size.id,
            FirebaseAnalytics.Param.ITEM_NAME to size.name))
        filtersHolder.addSearchFilter(size)
        // Unlike onSizesApplied, a single tapped size is also stored as one of the user's sizes.
        saveMySize(size)
        pendingNoticeResId = MessageType.SIZE_FILTER_APPLIED
        reloadFilteredProducts()
    }

    /**
     * Does nothing without a selected category id; runs in applicationScope so the save is not
     * bound to the presenter's scope, and its result is not observed.
     */
    private fun saveMySize(size: Filter) {
        val categoryId = this.selectedFilterId ?: return
        applicationScope.launch {
            mySizesRepository.changeCategories(categoryId,
                listOf(size.id)
            )
        }
    }

    /**
     * The list and both progress indicators are reset before the loader reloads with the current
     * holder.
     */
    fun reloadFilteredProducts() {
        mView?.resetList()
        mView?.hideLoadingMore()
        mView?.showFirstPageProgress()
        scope.launch {
            productsListModel.reload()
        }
    }

    fun setSortOrder(sortOrder: Int) {
        productsListModel.selectFilter(sortOrder)
    }

    fun setFiltersHolder(filters: ProductFiltersHolder?) {
        // A null holder clears the loader's filters rather than replacing its holder.
        if (filters != null) {
            productsListModel.filtersHolder = filters
        } else {
            productsListModel.clearFilters()
        }
    }

    fun setNoticeVisible(isVisible: Boolean) {
        productsListModel.setShowHidden(isVisible)
    }

    /**
     * The flag lives on the loader; this presenter clears it in showItems, onError and when a
     * non-empty next page arrives.
     */
    override fun isLoading(): Boolean {
        return productsListModel.isLoading
    }

    fun onScreenShown() {
        analyticsUtils.sendScreenView(AnalyticsScreen.PRODUCT_LIST)
        // The > 0 check treats the -1 reset value as no pending product.
        if (similarItemsItemId > 0) {
            loadSimilarItems(similarItemsItemId)
            Logger.log("Load and show similar items for item: %d", similarItemsItemId)
            similarItemsItemId = -1
        }
    }

    override fun onError(throwable: Throwable, shouldClearItems: Boolean) {
        // Cleared before the attach check, so a failed load does not leave loadMoreProducts
        // blocked.
        productsListModel.isLoading = false
        if (!isViewAttached) return
        mView?.showNoResults()
        mView?.showList()
        mView?.hideLoadingMore()
        // Only first-page errors change the screen: a NullPointerException shows empty search, an
        // HTTP 204 with a non-empty search query shows empty search, and any other HTTP result, a
        // null response or other throwable shows the error screen. Example: a 204 with a blank
        // query shows the error screen.
        if (shouldClearItems) {
            if (throwable is NullPointerException) {
                showEmptySearch()
            } else if (throwable is HttpException) {
                val response = throwable.response()
                if (response != null && response.code() == HttpURLConnection.HTTP_NO_CONTENT &&
                    !filtersHolder.searchQuery.isNullOrEmpty()
                ) {
                    //show search error
                    showEmptySearch()
                } else {
                    //show error screen
                    showErrorScreen()
                }
            } else {
                showErrorScreen()
            }
        }
    }

    override fun onLoaded(
        itemList: List<Item>, filters: ProductFilters, shouldClearItems: Boolean
    ) {
        if (!isViewAttached) return
        // Stored before any branch so that showItems and the filter actions see the filters of
        // this response.
        this.filters = filters
        // A first page replaces the list: empty shows no results (plus empty search when a query
        // is set), non-empty goes through loadFilterCategories to showItems. A later page is
        // appended directly.
        if (shouldClearItems) {
            mView?.clearItems()
            if (itemList.isEmpty()) {
                mView?.showNoResults()
                if (!filtersHolder.searchQuery.isNullOrEmpty()) {
                    //show search error
                    mView?.showList()
                    showEmptySearch()
                }
            } else {
                loadFilterCategories(itemList)
            }
        } else {
            mView?.hideLoadingMore()
            if (itemList.isNotEmpty()) {
                productsListModel.isLoading = false
                mView?.showItems(itemList)
            }
        }
    }

    override fun detach() {
        // Unregisters before the base detach, so loader results no longer reach this presenter.
        productsListModel.setCallback(null)
        super.detach()
    }

    fun attachView(view: ProductListView) {
        super.attach(view)
        // Registers as callback only after the view is attached, so the first results find a view.
        productsListModel.setCallback(this)
    }
}
