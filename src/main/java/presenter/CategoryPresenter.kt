package presenter

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.TrackingRepository
import app.logging.Logger
import app.paging.ProductDetailContract
import app.presenter.BasePresenter
import app.res.MessageType
import app.result.ActionResult
import app.result.ItemAction
import app.result.ItemActionHelper
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.TrackingObject
import kotlinx.coroutines.launch
import model.CategoryEntry

/**
 * The product grid of a top category on the home tab: pages of the category's products (40 at a
 * time), like and dislike, similar products under a product the user came back from, and the
 * category, sale, brands and premium tiles above the grid.
 */
class CategoryPresenter(
    private val analytics: AnalyticsTracker,
    private val productsRepository: TrackingRepository,
    private val itemRepository: LikeRepository,
    private val firebaseUtils: AnalyticsTracker2,
    private val hideNoticeManager: AttemptCounter,
) : BasePresenter<CategoryView>(), ProductDetailContract {

    private var category = -1
    private var loading = false
    private var hasMore = true
    private var offset = 0

    /** The product opened last; its similar products are shown when the grid is shown again. */
    private var openedItemId = -1

    fun setCategoryId(categoryId: Int) {
        category = categoryId
    }

    fun getCategoryId(): Int = category

    override fun isLoading(): Boolean = loading

    /** Loads the first page again. */
    fun loadData() {
        offset = 0
        hasMore = true
        view?.showLoadingState()
        loadPage()
    }

    fun loadMore() {
        if (loading || !hasMore || !isViewAttached) return
        loadPage()
    }

    private fun loadPage() {
        loading = true
        val params = ProductFiltersHolder().apply { categoryId = category }.toQueryParams().toMutableMap()
        params["limit"] = PAGE_SIZE.toString()
        params["offset"] = offset.toString()
        val append = offset > 0
        scope.launch {
            try {
                val items = productsRepository.trackWithFilter(params, ORIGIN)
                if (items.size < PAGE_SIZE) hasMore = false
                offset += PAGE_SIZE
                view?.hideLoadingState()
                if (!append && items.isEmpty()) view?.showEmptyState() else view?.setItems(items, append)
            } catch (e: Exception) {
                Logger.logError(e)
                view?.hideLoadingState()
                // An empty answer (204) is no error; a failed later page leaves the grid as it is.
                if (e is NullPointerException) {
                    hasMore = false
                    if (!append) view?.showEmptyState()
                } else if (!append) {
                    analytics.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.ERROR_SCREEN)
                    view?.showErrorState()
                }
            } finally {
                loading = false
            }
        }
    }

    fun onResume() {
        if (openedItemId > 0) {
            loadSimilarItems(openedItemId)
            openedItemId = -1
        }
    }

    private fun loadSimilarItems(itemId: Int) = scope.launch {
        try {
            view?.insertItems(itemId, productsRepository.trackImpression(itemId, 15, 0, TrackingObject.ORIGIN_SIMILAR_AFTER_CLICK))
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    fun handleItemClick(item: Item) {
        analytics.sendEventWithValue(AnalyticsScreen.HOME, AnalyticsEvent.PRODUCT_SELECTED, item.itemId)
        openedItemId = item.itemId
        view?.openProductDetail(item)
    }

    /** The "similar" button of a product that is no longer sold. */
    fun handleItemSelected(item: Item) {
        analytics.sendEventWithValue(AnalyticsScreen.HOME, AnalyticsEvent.SIMILAR_BUTTON, item.itemId)
        view?.openSimilarProducts(item.itemId)
    }

    fun handleItemReaction(item: Item, action: ItemAction) {
        firebaseUtils.logItemAction(item.itemId, item.category, action, AnalyticsScreen.HOME)
        if (action == ItemAction.LIKE) loadSimilarItems(item.itemId)
        react(item, action)
    }

    fun handleListenerClick(item: Item) {
        analytics.sendEventWithValue(AnalyticsScreen.HOME, AnalyticsEvent.SIMILAR_PRODUCT_SELECTED, item.itemId)
        view?.openProductDetail(item)
    }

    fun handleListenerSelect(item: Item) = handleItemSelected(item)

    fun handleListenerReaction(item: Item, action: ItemAction) {
        firebaseUtils.logItemAction(item.itemId, item.category, action, AnalyticsScreen.HOME)
        react(item, action)
    }

    /**
     * The like or dislike is sent; on success a disliked product leaves the grid (with the
     * hidden-product notice the first few times), on failure the product takes its old state back.
     */
    private fun react(item: Item, action: ItemAction) = scope.launch {
        when (itemRepository.updateLike(item.itemId, action)) {
            is ActionResult.Success -> {
                ItemActionHelper.applyAction(item, action)
                if (action == ItemAction.DISLIKE) {
                    view?.hideProduct(item.itemId)
                    if (hideNoticeManager.hasAttemptsLeft) {
                        view?.refreshProductsFragment(MessageType.hiddenItemNotice)
                        hideNoticeManager.recordAttempt()
                    }
                } else {
                    view?.highlightItem(item)
                }
            }
            is ActionResult.Failure -> {
                ItemActionHelper.applyAction(item, action.opposite())
                view?.highlightItem(item)
            }
        }
    }

    /** The like action the user left on the detail screen of a product. */
    fun onProductDetailResult(itemId: Int, action: ItemAction) {
        if (action == ItemAction.DISLIKE) {
            openedItemId = -1
            view?.hideProduct(itemId)
        } else {
            view?.updateItemLike(itemId, action)
        }
    }

    fun onCategorySelected(category: CategoryEntry, title: String) {
        analytics.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.ROOT_CATEGORY_TAP, title)
        view?.openCategoryEntry(category)
    }

    fun handleSaleClick() {
        analytics.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.SALE_CATEGORY_TAP)
        view?.openCategory(category)
    }

    fun handleBrandsClick() {
        analytics.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.BRANDS_TAP)
        view?.openBrandSegments(category)
    }

    fun handlePremiumCategoryClick() {
        view?.openSegmentBrands(category)
    }

    fun handleErrorViewButtonClick() {
        analytics.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadData()
    }

    private companion object {
        const val PAGE_SIZE = 40
        /** The origin the server counts views of a category's product list under. */
        const val ORIGIN = 49
    }
}
