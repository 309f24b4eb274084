/*
 * Drives the homepage screen: it loads the ordered list of box configurations for the chosen
 * category, then fetches each box and merges configurations and loaded boxes into rows published
 * through LiveData. Box results, like-state changes and item removals all change the shared box
 * and configuration maps, then go through scheduleRefresh. That method rebuilds the rows at once
 * while no rows exist yet, and otherwise folds bursts of changes into one rebuild 200 ms later. UI
 * callbacks log analytics and emit one-off events wrapped in Event. Like requests keep only the
 * newest request per item alive, and a failed request calls updateLikeState with the opposite
 * action.
 */
package gartetra.trendy.ui.homepagelist

import android.os.Handler
import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ba.HomepageCategoriesUtil
import c9.DeeplinkParser
import fa.HomepageBoxRow
import fa.ProductItem
import fa.ProductsBoxRow
import fa.ShopFilter
import fa.ShopItem
import fa.ShopsBoxRow
import fa.TrendItem
import fa.TrendsBoxRow
import ga.CategoryItem
import ga.HomepageRow
import gartetra.trendy.R
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.HomepageBox
import gartetra.trendy.network.model.HomepageBoxConfiguration
import gartetra.trendy.network.model.HomepageShop
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductsHomepageBox
import gartetra.trendy.network.model.ShopsHomepageBox
import gartetra.trendy.network.model.Trend
import gartetra.trendy.network.model.TrendsHomepageBox
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import a9.HideNoticeManager
import app.binding2.AnalyticsTracker as AnalyticsUtils
import app.binding2.AnalyticsTracker2 as FirebaseUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import app.result.Event
import app.result.ItemAction
import app.result.ItemActionHelper as ItemActionTracker
import x8.HomepageRepository
import x8.ItemRepository

/**
 * ViewModel for the homepage.
 */
class HomepageListViewModel constructor(
    private val homepageRepository: HomepageRepository,
    private val itemRepository: ItemRepository,
    private val deeplinkParser: DeeplinkParser,
    private val firebaseUtils: FirebaseUtils,
    private val analyticsUtils: AnalyticsUtils,
    private val hideNoticeManager: HideNoticeManager,
    private val homepageCategoriesUtil: HomepageCategoriesUtil,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Written only by rebuildRows, through postValue. Its null value is also how scheduleRefresh
     * detects that no rows have been built yet.
     */
    private val rows = MutableLiveData<List<HomepageRow>>()
    /**
     * True while the configuration request of loadHomepage is in flight. It is set back to false
     * on both success and failure, while individual box loads never touch it.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val categoryNavigation = MutableLiveData<Event<Unit>>()
    private val sectionNavigation = MutableLiveData<Event<Unit>>()
    private val premiumSegmentEvents = MutableLiveData<Event<CategoryItem.Premium>>()
    private val categoryClickEvents = MutableLiveData<Event<CategoryItem.Category>>()
    private val deeplinkEvents = MutableLiveData<Event<DeeplinkParser.Target>>()
    private val shopFilterEvents = MutableLiveData<Event<ShopFilter>>()
    private val itemClickEvents = MutableLiveData<Event<Item>>()
    private val similarItemEvents = MutableLiveData<Event<Item>>()
    private val dislikeNoticeEvents = MutableLiveData<Event<Int>>()

    /**
     * Main category of the homepage, taken from the saved state.
     */
    val category: HomepageCategory

    /**
     * Holds the configuration request and every box request. They are disposed in onCleared, not
     * when a reload starts.
     */
    private val reloadDisposables = CompositeDisposable()
    private val likeDisposables = CompositeDisposable()
    /**
     * Maps an item id to its most recent like request, so onLikeItem can cancel that request when
     * the same item is liked again. Entries are overwritten but never removed.
     */
    private val likeDisposablesByItem = SparseArray<Disposable>()
    /**
     * Loaded boxes keyed by box id. rebuildRows looks them up by configuration id, so a box only
     * replaces its placeholder when both ids match.
     */
    private val boxesById = SparseArray<HomepageBox>()
    /**
     * A linked map, so rows follow the order of the server list. A duplicate configuration id
     * replaces the stored value but keeps the position of its first occurrence.
     */
    private val configurationsById = linkedMapOf<Int, HomepageBoxConfiguration>()
    /**
     * Box ids already reported by trackBoxVisible. The set is never cleared, so a reload does not
     * log the same box again.
     */
    private val visibleBoxIds = mutableSetOf<Int>()
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds the
     * ViewModel. onCleared removes the pending refresh from it.
     */
    private val boxLoadedHandler = Handler()
    private val refreshRunnable = Runnable { onRefreshTimeout() }
    /**
     * Ensures that at most one delayed refresh is posted at a time. scheduleRefresh sets it, and
     * onRefreshTimeout clears it before rebuilding.
     */
    private val refreshScheduled = AtomicBoolean()
    /**
     * Despite its name, this flag is true only after the configuration request has failed.
     * loadHomepage resets it, and while it is set rebuildRows shows the Error row in place of
     * every box.
     */
    private var loading = false

    init {
        // A missing "category" entry fails on the !! below. A number that HomepageCategory.from
        // maps to null fails in requireNotNull, so construction throws in either case.
        val categoryId = savedStateHandle.get<Number>("category")
        category = requireNotNull(HomepageCategory.from(categoryId!!.toInt()))
        // Loading starts at construction, so observers of getRows and getLoading see the first
        // results without calling anything.
        loadHomepage()
    }

    /**
     * Starts the request that matches the box type. A configuration of an unknown type returns
     * before subscribing, so it keeps its entry in configurationsById but never gets a box, and
     * rebuildRows skips it.
     */
    private fun loadBox(configuration: HomepageBoxConfiguration) {
        // Box types: 1 = products, 2 = trends, 3 = shops.
        val single = when (configuration.type) {
            1 -> {
                homepageRepository.getProductsBox(configuration.id, category.id, 52)
            }
            2 -> homepageRepository.getTrendsBox(configuration.id, category.id)
            3 -> homepageRepository.getShopsBox(configuration.id, category.id)
            else -> return
        }
        // The result is observed on the main thread, so boxesById is updated there.
        val disposable = single
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { box -> onBoxLoaded(box) },
                { e -> onBoxLoadFailed(configuration, e) }
            )
        reloadDisposables.add(disposable)
    }

    private fun onBoxLoaded(box: HomepageBox) {
        // Stores or replaces the box under its own id. The refresh then swaps the placeholder for
        // real content, or drops the row if the box has no items.
        boxesById.put(box.id, box)
        scheduleRefresh()
    }

    private fun onBoxLoadFailed(configuration: HomepageBoxConfiguration, e: Throwable) {
        // Dropping the configuration removes the row entirely on the next rebuild, so a failed box
        // does not remain as a placeholder.
        configurationsById.remove(configuration.id)
        scheduleRefresh()
    }

    private fun loadHomepage() {
        // Shows the loading state and clears the error flag, so a retry hides the Error row on its
        // next rebuild.
        loadingState.value = true
        loading = false
        val disposable = homepageRepository.getHomepageConfigurations(category.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> onHomepageLoaded(list) },
                { e -> onHomepageLoadFailed(e) }
            )
        reloadDisposables.add(disposable)
    }

    private fun onHomepageLoaded(list: List<HomepageBoxConfiguration>) {
        loadingState.value = false
        // Both maps are emptied so that boxes and configurations from an earlier load do not mix
        // with the new list.
        configurationsById.clear()
        boxesById.clear()
        for (configuration in list) {
            configurationsById.put(configuration.id, configuration)
        }
        // The refresh is scheduled before any box request starts, so the first build shows one
        // placeholder row per configuration of a known type.
        scheduleRefresh()
        for (configuration in list) {
            loadBox(configuration)
        }
    }

    private fun onHomepageLoadFailed(e: Throwable) {
        loadingState.value = false
        // Sets the error flag, so the rebuild shows only the categories row and the Error row.
        loading = true
        scheduleRefresh()
    }

    /**
     * Called when the user clicks on a category.
     */
    fun onCategoryItemClicked(item: CategoryItem) {
        // Category and Premium items are forwarded unchanged. Brands and Sale are matched by
        // equality, are tracked in analytics and then emit a Unit navigation event. Any other item
        // does nothing.
        if (item is CategoryItem.Category) {
            categoryClickEvents.value = Event(item)
        } else if (item == CategoryItem.Brands) {
            analyticsUtils.trackEvent(AnalyticsScreen.HOME, AnalyticsEvent.BRANDS_TAP)

            categoryNavigation.value = Event(Unit)
        } else if (item == CategoryItem.Sale) {
            analyticsUtils.trackEvent(AnalyticsScreen.HOME, AnalyticsEvent.SALE_CATEGORY_TAP)

            sectionNavigation.value = Event(Unit)
        } else if (item is CategoryItem.Premium) {
            premiumSegmentEvents.value = Event(item)
        }
    }

    /**
     * Updates the boxes after an item has been liked or disliked.
     */
    fun onLikeClicked(itemId: Int, likeAction: ItemAction) {
        // A dislike removes the item from every product box at once. Any other action only
        // rewrites the liked and disliked flags of that item in place.
        if (likeAction == ItemAction.DISLIKE) {
            removeItemFromBoxes(itemId)
        } else {
            updateLikeState(itemId, likeAction)
        }
    }

    /**
     * Called when the user clicks the **retry** button on the error state.
     */
    fun onErrorRetryClicked() {
        analyticsUtils.trackEvent(AnalyticsScreen.HOME, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        // Reuses the normal load path, which resets the error flag and shows loading again.
        loadHomepage()
    }

    /**
     * Called when the user clicks on an item.
     */
    fun onItemClicked(item: Item, row: HomepageBoxRow) {
        trackBoxItemClick(row, "product", item.itemId.toString())

        itemClickEvents.value = Event(item)
    }

    /**
     * Called when the user clicks on an item's like/dislike button.
     */
    fun onLikeItem(item: Item, action: ItemAction) {
        // Nothing here changes the rows in advance: on success only a dislike removes the item,
        // and on failure the state is rewritten through updateLikeState.
        firebaseUtils.logItemLike(item.itemId, item.category, action, AnalyticsScreen.HOME)

        // Removing cancels a pending like request for the same item, so neither its success nor
        // its rollback callback runs. Only the latest request's result per item is applied.
        likeDisposablesByItem[item.itemId]?.let { likeDisposables.remove(it) }
        ItemActionTracker.track(item, action)
        val disposable = itemRepository.like(item.itemId, action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDislikeApplied(action, item) },
                { e -> onLikeFailed(item, action, e) }
            )
        // The new disposable is stored under the item id, so the next like on the same item can
        // cancel this one.
        likeDisposablesByItem.put(item.itemId, disposable)
        likeDisposables.add(disposable)
    }

    private fun onDislikeApplied(action: ItemAction, item: Item) {
        // Despite its name, this callback runs after any successful like request but only acts on
        // a dislike. It removes the item and shows the notice only when hideNoticeManager allows
        // it, then marks it shown.
        if (action == ItemAction.DISLIKE) {
            removeItemFromBoxes(item.itemId)
            if (hideNoticeManager.shouldShow()) {
                dislikeNoticeEvents.value = Event(R.string.disliked_product_notice)
                hideNoticeManager.markShown()
            }
        }
    }

    private fun onLikeFailed(item: Item, action: ItemAction, e: Throwable) {
        // Reapplies the state of action.opposite() to the item in every product box.
        updateLikeState(item.itemId, action.opposite())
    }

    /**
     * Called when the user clicks on a shop item.
     */
    fun onShopClicked(shop: HomepageShop, row: HomepageBoxRow) {
        // The box is logged with the shop's seoId as the item id, before the shop filter is built.
        trackBoxItemClick(row, "shop", shop.seoId)

        // The resulting filter holds just the shop, and the event carries the shop name.
        val filtersHolder = ProductFiltersHolder()
        filtersHolder.addFilter(Filter(shop.seoId))
        shopFilterEvents.value = Event(ShopFilter(filtersHolder, shop.name))
    }

    /**
     * Called when the user clicks on the `show more` button at
     * the bottom of a box.
     */
    fun onShowMoreClicked(seoId: String?, row: HomepageBoxRow) {
        // A box without a link does nothing, not even the analytics event.
        if (seoId == null) {
            return
        }

        firebaseUtils.logEvent(
            "hp_box_show_more_click",
            bundleOf(
                "box_id" to row.id,
                "box_title" to "${row.id} - ${row.title}",
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )

        // The click is logged even when parsing returns null, in which case no navigation event is
        // emitted.
        val target = deeplinkParser.parse(seoId)
        if (target != null) {
            deeplinkEvents.value = Event(target)
        }
    }

    /**
     * Called when the user triggers the `similar` action on
     * a product item.
     */
    fun onSimilarClicked(item: Item) {
        analyticsUtils.trackItemEvent(AnalyticsScreen.HOME, AnalyticsEvent.SIMILAR_BUTTON, item.itemId)
        similarItemEvents.value = Event(item)
    }

    /**
     * Called when the user clicks on a trend item.
     */
    fun onTrendClicked(trend: Trend, row: HomepageBoxRow) {
        trackBoxItemClick(row, "trend", trend.id.toString())

        // As with show more, a deeplink that cannot be parsed is logged but causes no navigation.
        val target = deeplinkParser.parse(trend.deeplink)
        if (target != null) {
            deeplinkEvents.value = Event(target)
        }
    }

    /**
     * Called when the user clicks on the shop button of a voucher item.
     */
    fun onVoucherClicked(voucherMetaData: ProductsHomepageBox.VoucherMetaData) {
        firebaseUtils.logEvent(
            "hp_voucher_button",
            bundleOf(
                "shop_seo_id" to voucherMetaData.shop.seoId,
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )

        // The optional filter is added before the shop filter. The event carries no shop name,
        // unlike the one built in onShopClicked.
        val filtersHolder = ProductFiltersHolder()
        if (voucherMetaData.filterSeoId != null) {
            filtersHolder.addFilter(Filter(voucherMetaData.filterSeoId))
        }
        filtersHolder.addFilter(Filter(voucherMetaData.shop.seoId))
        shopFilterEvents.value = Event(ShopFilter(filtersHolder))
    }

    /**
     * Logs the first time a box becomes visible.
     */
    fun trackBoxVisible(row: HomepageBoxRow) {
        // Only the first time a box id appears is logged. For example, scrolling box 4 into view
        // three times produces one event.
        if (visibleBoxIds.contains(row.id)) return
        visibleBoxIds.add(row.id)
        firebaseUtils.logEvent(
            "hp_box_visible",
            bundleOf(
                "box_id" to row.id,
                "box_title" to "${row.id} - ${row.title}",
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // The requests are disposed and the pending refresh is removed, so no callback rebuilds
        // rows after the ViewModel is cleared.
        reloadDisposables.clear()
        likeDisposables.clear()
        boxLoadedHandler.removeCallbacks(refreshRunnable)
    }

    /**
     * List of views/rows to render.
     */
    fun getRows(): LiveData<List<HomepageRow>> {
        return rows
    }

    /**
     * Triggered when the user clicks on the `premium` segment.
     */
    fun getPremiumSegmentEvents(): LiveData<Event<CategoryItem.Premium>> {
        return premiumSegmentEvents
    }

    /**
     * Triggered when the user clicks on the `Brands` category.
     */
    fun getCategoryNavigation(): LiveData<Event<Unit>> {
        return categoryNavigation
    }

    /**
     * Triggered when the user clicks on a category item.
     * [CategoryItem.Category] defines which category has been clicked.
     */
    fun getCategoryClickEvents(): LiveData<Event<CategoryItem.Category>> {
        return categoryClickEvents
    }

    /**
     * Triggered when the user clicks on a shop or a voucher.
     * [ShopFilter] defines the **filter** to apply.
     */
    fun getShopFilterEvents(): LiveData<Event<ShopFilter>> {
        return shopFilterEvents
    }

    /**
     * Triggered when the user clicks on a trend or a `show more` button.
     * [DeeplinkParser.Target] defines where to go and what to open.
     */
    fun getDeeplinkEvents(): LiveData<Event<DeeplinkParser.Target>> {
        return deeplinkEvents
    }

    /**
     * Triggered when the user clicks on a product.
     * [Item] represents the clicked item.
     */
    fun getItemClickEvents(): LiveData<Event<Item>> {
        return itemClickEvents
    }

    /**
     * Triggered when the user clicks on the `Sale` category.
     */
    fun getSectionNavigation(): LiveData<Event<Unit>> {
        return sectionNavigation
    }

    /**
     * Triggered when the user clicks on the `similar` action.
     */
    fun getSimilarItemEvents(): LiveData<Event<Item>> {
        return similarItemEvents
    }

    /**
     * Triggered when the user dislike an item.
     * The `Int` represents a string resource.
     */
    fun getDislikeNoticeEvents(): LiveData<Event<Int>> {
        return dislikeNoticeEvents
    }

    /**
     * Indicates whether the homepage configuration is being loaded.
     */
    fun getLoading(): LiveData<Boolean> {
        return loadingState
    }

    /**
     * Builds the whole row list from scratch on each call: the categories row first, then either
     * the Error row or one row per configuration, in the map's order. A configuration with no box
     * yet shows placeholders, and a loaded box with an empty item list is dropped. A box of any
     * type other than products, trends or shops throws.
     */
    private fun rebuildRows() {
        // The range 0..4 is inclusive, so each placeholder list holds 5 entries. Every placeholder
        // row of the same kind shares one list instance.
        val placeholderProductItems = mutableListOf<ProductItem>().apply {
            for (i in 0..4) {
                add(ProductItem.Placeholder)
            }
        }
        val placeholderShopItems = mutableListOf<ShopItem>().apply {
            for (i in 0..4) {
                add(ShopItem.Placeholder)
            }
        }
        val placeholderTrendItems = mutableListOf<TrendItem>().apply {
            for (i in 0..4) {
                add(TrendItem.Placeholder)
            }
        }

        val newRows = mutableListOf<HomepageRow>().apply {
            // Add the categories row.
            add(HomepageRow.Categories(buildCategoryItems()))

            // Add individual boxes.
            if (loading) {
                add(HomepageRow.Error)
            } else {
                for (configuration in configurationsById.values) {
                    val boxRow = boxesById[configuration.id]
                    if (boxRow == null) {
                        val boxRowPlaceholder = when (configuration.type) {
                            // Placeholder rows have no title, subtitle or link, only the
                            // configuration id and the five placeholder entries.
                            1 -> ProductsBoxRow(
                                configuration.id, null, null, null, placeholderProductItems
                            )

                            2 -> TrendsBoxRow(
                                configuration.id, null, null, null, placeholderTrendItems
                            )

                            3 -> ShopsBoxRow(
                                configuration.id, null, null, null, placeholderShopItems
                            )

                            else -> continue
                        }
                        add(HomepageRow.Box(boxRowPlaceholder))
                        continue
                    }

                    // The type of the loaded box decides the row type, even if it differs from the
                    // type in the configuration.
                    if (boxRow is ProductsHomepageBox) {
                        if (boxRow.items.isEmpty()) {
                            continue
                        }
                        val items = mutableListOf<ProductItem>()
                        for (item in boxRow.items) {
                            items.add(ProductItem.Product(item))
                        }

                        // Add a `show more` item to box 9 when it has fewer than 10 items.
                        if (boxRow.id == 9 && boxRow.items.size < 10) {
                            items.add(ProductItem.ShowMore)
                        }

                        // Add a voucher item if available.
                        if (boxRow.metadata?.voucher != null) {
                            // The voucher is inserted at index 0 after show more has been
                            // appended. For example, box 9 with 3 products and a voucher gives
                            // Voucher, P1, P2, P3, ShowMore.
                            val voucherItem = ProductItem.Voucher(boxRow.metadata.voucher)
                            items.add(0, voucherItem)
                        }
                        add(
                            HomepageRow.Box(
                                ProductsBoxRow(
                                    configuration.id,
                                    boxRow.title,
                                    boxRow.subtitle,
                                    boxRow.link,
                                    items
                                )
                            )
                        )
                    } else if (boxRow is TrendsHomepageBox) {
                        if (boxRow.items.isEmpty()) {
                            continue
                        }
                        val items = mutableListOf<TrendItem>()
                        for (item in boxRow.items) {
                            items.add(TrendItem.Trend(item))
                        }
                        add(
                            HomepageRow.Box(
                                TrendsBoxRow(
                                    configuration.id,
                                    boxRow.title,
                                    boxRow.subtitle,
                                    boxRow.link,
                                    items
                                )
                            )
                        )
                    } else if (boxRow is ShopsHomepageBox) {
                        if (boxRow.items.isEmpty()) {
                            continue
                        }
                        val items = mutableListOf<ShopItem>()
                        for (item in boxRow.items) {
                            items.add(ShopItem.Shop(item))
                        }
                        add(
                            HomepageRow.Box(
                                ShopsBoxRow(
                                    configuration.id,
                                    boxRow.title,
                                    boxRow.subtitle,
                                    boxRow.link,
                                    items
                                )
                            )
                        )
                    } else {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
        // postValue hands the list to the main thread. If several lists are posted before
        // delivery, observers receive only the last one.
        rows.postValue(newRows)
    }

    private fun onRefreshTimeout() {
        // The flag is cleared before rebuilding, so any change made after this point schedules a
        // new refresh.
        refreshScheduled.set(false)
        rebuildRows()
    }

    private fun scheduleRefresh() {
        // Before the first posted list reaches rows, each call rebuilds right away. After that,
        // calls within the 200 ms window fold into one. For example, three boxes loading 50 ms
        // apart cause a single rebuild.
        if (rows.value == null) {
            refreshRunnable.run()
        } else if (!refreshScheduled.getAndSet(true)) {
            boxLoadedHandler.postDelayed(refreshRunnable, 200)
        }
    }

    /**
     * LIKE sets liked true and disliked false, DISLIKE the reverse, and any other action clears
     * both flags. Only product boxes are checked, and the rows are rebuilt only if some item's
     * flags actually change.
     */
    private fun updateLikeState(itemId: Int, action: ItemAction) {
        var anyUpdateHappen = false
        val newLikedStatus = action == ItemAction.LIKE
        val newDislikedStatus = action == ItemAction.DISLIKE
        var i = 0
        val size = boxesById.size()
        while (i < size) {
            val key = boxesById.keyAt(i)
            val value = boxesById.valueAt(i)
            if (value is ProductsHomepageBox) {
                val needsUpdate = value.items.any {
                    it.itemId == itemId &&
                        (it.isLiked != newLikedStatus || it.isDisliked != newDislikedStatus)
                }
                if (needsUpdate) {
                    val items = value.items.map {
                        if (it.itemId == itemId) {
                            // Items and boxes are replaced through copy rather than changed in
                            // place, so the stored box becomes a new instance.
                            it.copy(isLiked = newLikedStatus, isDisliked = newDislikedStatus)
                        } else {
                            it
                        }
                    }
                    val updatedBox = value.copy(items = items)
                    // put on an existing key replaces its value without changing the size or key
                    // order, so keyAt and valueAt stay valid while the loop runs.
                    boxesById.put(key, updatedBox)
                    anyUpdateHappen = true
                }
            }
            ++i
        }
        if (anyUpdateHappen) {
            scheduleRefresh()
        }
    }

    private fun trackBoxItemClick(row: HomepageBoxRow, itemType: String, itemId: String) {
        firebaseUtils.logEvent(
            "hp_box_item_click",
            bundleOf(
                "box_id" to row.id,
                "box_title" to "${row.id} - ${row.title}",
                "item_type" to itemType,
                "item_id" to itemId,
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )
    }

    /**
     * WOMEN and MEN each get four subcategories, or five when sport is enabled, with sport placed
     * third. Other categories get none. Brands, Sale and Premium are always added last, in that
     * order.
     */
    private fun buildCategoryItems(): MutableList<CategoryItem> = mutableListOf<CategoryItem>().apply {
        // Add the categories of the selected main category.
        when (category) {
            HomepageCategory.WOMEN -> {
                add(CategoryItem.Category(R.integer.category_homepage_women_1, R.drawable.tag_women_clothes, R.string.clothing))
                add(CategoryItem.Category(R.integer.category_homepage_women_2, R.drawable.tag_women_shoes, R.string.shoes))
                if (homepageCategoriesUtil.isSportCategoryEnabled())
                    add(CategoryItem.Category(R.integer.category_homepage_women_sport, R.drawable.tag_sport, R.string.category_sport, true))
                add(CategoryItem.Category(R.integer.category_homepage_women_3, R.drawable.tag_accessories, R.string.accessories))
                add(CategoryItem.Category(R.integer.category_homepage_women_4, R.drawable.tag_jewels, R.string.jewels_and_watches))
            }

            HomepageCategory.MEN -> {
                add(CategoryItem.Category(R.integer.category_homepage_men_1, R.drawable.tag_men_clothes, R.string.clothing))
                add(CategoryItem.Category(R.integer.category_homepage_men_2, R.drawable.tag_men_shoes, R.string.shoes))
                if (homepageCategoriesUtil.isSportCategoryEnabled())
                    add(CategoryItem.Category(R.integer.category_homepage_men_sport, R.drawable.tag_sport, R.string.category_sport, true))
                add(CategoryItem.Category(R.integer.category_homepage_men_3, R.drawable.tag_accessories_men, R.string.accessories))
                add(CategoryItem.Category(R.integer.category_homepage_men_4, R.drawable.tag_jewels_men, R.string.jewels_and_watches))
            }

            else -> {}
        }
        // Add fixed categories.
        add(CategoryItem.Brands)
        add(CategoryItem.Sale)

        // Only MEN uses the men's premium icon. Every other category, including those with no
        // subcategories, uses the women's icon.
        val premiumSegmentIcon = when (category) {
            HomepageCategory.MEN -> R.drawable.segment_premium_men
            else -> R.drawable.segment_premium_women
        }

        add(CategoryItem.Premium(R.integer.brand_segment_premium, premiumSegmentIcon, R.string.category_premium))
    }

    /**
     * Filters the item out of every product box that holds it. A box may end up empty, which makes
     * rebuildRows drop its row. Rows are rebuilt only if something was removed.
     */
    private fun removeItemFromBoxes(itemId: Int) {
        var anyUpdateHappen = false

        var i = 0
        val size = boxesById.size()

        while (i < size) {
            val key = boxesById.keyAt(i)
            val value = boxesById.valueAt(i)

            if (value is ProductsHomepageBox) {
                val containsItem = value.items.any { it.itemId == itemId }

                if (containsItem) {
                    // Replacing an existing key keeps the index loop in step, just as in
                    // updateLikeState.
                    boxesById.put(
                        key,
                        value.copy(
                            items = value.items.filter { it.itemId != itemId }
                        )
                    )

                    anyUpdateHappen = true
                }
            }

            ++i
        }

        if (anyUpdateHappen) {
            scheduleRefresh()
        }
    }
}
