/*
 * Builds the home screen's list for one gender category and turns user taps into analytics calls
 * and navigation events. On creation it fetches the box configurations for the category, publishes
 * placeholder rows, then starts one coroutine per configuration to load that box. Each load result
 * or failure updates boxesById or configurationsById and asks for a republish. publishState
 * rebuilds the whole list from those two maps and the hasError flag, and schedulePublish merges
 * bursts of changes into one delayed post. Like and dislike actions replace cached boxes with
 * edited copies so the next publish reflects them, while click handlers log analytics and emit
 * Event-wrapped values on the LiveData streams the UI observes.
 */
package home

import android.os.Handler
import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import categories.HomepageCategoriesUtil
import app.deeplink.DeepLinkParser
import app.feed.ui.HomeClickEvents
import app.feed.ui.HomepageListItem
import app.integration.AttemptCounter
import app.likes.LikeRepository
import app.likes.ProductRepository
import app.logging.Logger
import app.res.DrawableRes
import app.res.MessageType
import app.res.SectionTitleRes
import app.result.ActionResult
import app.result.Event
import app.result.ItemAction
import app.result.ItemActionHelper
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.HomepageBox
import gartetra.trendy.network.model.HomepageBoxConfiguration
import gartetra.trendy.network.model.HomepageShop
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductsHomepageBox
import gartetra.trendy.network.model.ShopsHomepageBox
import gartetra.trendy.network.model.TrackingObject
import gartetra.trendy.network.model.Trend
import gartetra.trendy.network.model.TrendsHomepageBox
import kotlinx.coroutines.launch
import app.home.CategoryData
import app.home.CategoryGender
import app.home.HomeEntry
import app.home.HomeSectionData
import app.home.ProductsHomepageRow
import app.home.ShopEntry
import app.home.ShopsHomepageRow
import app.home.TrendEntry
import app.home.TrendsHomepageRow
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel(
    private val homepageRepository: ProductRepository,
    private val itemRepository: LikeRepository,
    private val deeplinkParser: DeepLinkParser,
    private val firebaseUtils: AnalyticsTracker2,
    private val analyticsUtils: AnalyticsTracker,
    private val hideNoticeManager: AttemptCounter,
    private val homepageCategoriesUtil: HomepageCategoriesUtil,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once from the saved state. A missing "category" key throws from !!, and an id that
     * findById does not resolve throws from requireNotNull, so the ViewModel cannot be built
     * without a known category.
     */
    val category: CategoryGender = requireNotNull(CategoryGender.findById(savedStateHandle["category"]!!))

    /**
     * Set when the configuration request fails. While true, publishState emits only the navigation
     * row and a footer and ignores any cached boxes. It is reset at the start of each
     * loadConfigurations.
     */
    private var hasError = false

    // region live data
    private val _boxes = MutableLiveData<List<HomepageListItem>>()
    /**
     * Holds the full list for the home screen, rebuilt from scratch on every publish. Its value
     * stays null until the first posted list is delivered, and schedulePublish uses that to choose
     * between publishing at once and debouncing.
     */
    val boxes: LiveData<List<HomepageListItem>> get() = _boxes

    private val _loadingState = MutableLiveData<Boolean?>()
    /**
     * Null before the first load. It is true while configurations are being fetched and false once
     * that request succeeds or fails, independent of the per-box loads.
     */
    val loadingState: LiveData<Boolean?> get() = _loadingState

    private val _brandsEvents = MutableLiveData<Event<Unit>>()
    val brandsEvents: LiveData<Event<Unit>> get() = _brandsEvents

    private val _saleEvents = MutableLiveData<Event<Unit>>()
    val saleEvents: LiveData<Event<Unit>> get() = _saleEvents

    private val _moreEvents = MutableLiveData<Event<HomeClickEvents.BrandSegmentClick>>()
    val moreEvents: LiveData<Event<HomeClickEvents.BrandSegmentClick>> get() = _moreEvents

    private val _categoryEvents = MutableLiveData<Event<HomeClickEvents.CategoryNavItem>>()
    val categoryEvents: LiveData<Event<HomeClickEvents.CategoryNavItem>> get() = _categoryEvents

    private val _deeplinkEvents = MutableLiveData<Event<DeepLinkParser.DeepLink>>()
    val deeplinkEvents: LiveData<Event<DeepLinkParser.DeepLink>> get() = _deeplinkEvents

    private val _filterEvents = MutableLiveData<Event<CategoryData>>()
    val filterEvents: LiveData<Event<CategoryData>> get() = _filterEvents

    private val _itemClickEvents = MutableLiveData<Event<Item>>()
    val itemClickEvents: LiveData<Event<Item>> get() = _itemClickEvents

    private val _similarEvents = MutableLiveData<Event<Item>>()
    val similarEvents: LiveData<Event<Item>> get() = _similarEvents

    /**
     * Carries message ids from MessageType. In this class only the hidden-item notice after a
     * successful dislike is sent here.
     */
    private val _errorMessages = MutableLiveData<Event<Int>>()
    val errorMessages: LiveData<Event<Int>> get() = _errorMessages
    //endregion

    private var boxesById = SparseArray<HomepageBox>()
    /**
     * Insertion-ordered, so rows appear in the order the configurations arrived. A configuration
     * whose box fails to load is removed here, which drops its placeholder row on the next
     * publish.
     */
    private var configurationsById = LinkedHashMap<Int, HomepageBoxConfiguration>()
    /**
     * Holds box view types already reported as visible. It is never cleared, so each box is logged
     * as visible at most once per ViewModel, even across retries.
     */
    private var visibleBoxIds = LinkedHashSet<Int>()

    /**
     * Bound to the looper of the thread that constructs the ViewModel. refreshRunnable is posted
     * to it for debounced publishing.
     */
    private val handler = Handler()
    private val refreshRunnable: Runnable = Runnable { publishDelayed() }
    /**
     * True while a delayed publish is pending, so further changes within the 200 ms window share
     * one publish instead of posting more runnables.
     */
    private val refreshScheduled = AtomicBoolean()

    /**
     * Loading starts as soon as the ViewModel exists, so the UI only needs to observe boxes and
     * loadingState.
     */
    init {
        loadConfigurations()
    }

    /**
     * Builds the fixed top navigation row. For either gender the order is first, second, an
     * optional special category (only when hasSpecialCategories returns true), third and fourth,
     * followed by brands, sale and the brand segment. That gives eight entries, or seven without
     * the special category. The row is rebuilt on every publish, so a change in
     * hasSpecialCategories shows up on the next one.
     */
    private fun buildNavItems(): List<HomeClickEvents> {
        return mutableListOf<HomeClickEvents>().apply {
            when (category) {
                CategoryGender.WOMEN -> {
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.womenFirstCategory,
                            DrawableRes.womenFirstCategory,
                            MessageType.firstCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.womenSecondCategory,
                            DrawableRes.womenSecondCategory,
                            MessageType.secondCategory
                        )
                    )
                    if (homepageCategoriesUtil.hasSpecialCategories()) add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.womenSpecialCategory,
                            DrawableRes.specialCategory,
                            MessageType.specialCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.womenThirdCategory,
                            DrawableRes.womenThirdCategory,
                            MessageType.thirdCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.womenFourthCategory,
                            DrawableRes.womenFourthCategory,
                            MessageType.fourthCategory
                        )
                    )

                }

                CategoryGender.MEN -> {
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.menFirstCategory,
                            DrawableRes.menFirstCategory,
                            MessageType.firstCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.menSecondCategory,
                            DrawableRes.menSecondCategory,
                            MessageType.secondCategory
                        )
                    )
                    if (homepageCategoriesUtil.hasSpecialCategories()) add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.menSpecialCategory,
                            DrawableRes.specialCategory,
                            MessageType.specialCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.menThirdCategory,
                            DrawableRes.menThirdCategory,
                            MessageType.thirdCategory
                        )
                    )
                    add(
                        HomeClickEvents.CategoryNavItem(
                            SectionTitleRes.menFourthCategory,
                            DrawableRes.menFourthCategory,
                            MessageType.fourthCategory
                        )
                    )
                }
            }

            add(HomeClickEvents.BrandsNavItem)
            add(HomeClickEvents.SaleNavItem)

            // Only the drawable differs by gender here. Every category other than MEN gets the
            // women's drawable.
            val color = if (category === CategoryGender.MEN) DrawableRes.menBrandSegment else DrawableRes.womenBrandSegment
            add(
                HomeClickEvents.BrandSegmentClick(
                    SectionTitleRes.brandSegment,
                    color,
                    MessageType.brandSegment
                )
            )
        }
    }

    /**
     * Drops every product with this id from all product boxes, since the same product can appear
     * in several. SparseArray.put on an existing key replaces the value at the same index, so
     * replacing while iterating by index stays in step. A box left empty is skipped by
     * publishState rather than shown as an empty row.
     */
    private fun removeItem(itemId: Int) {
        var somethingRemoved = false
        for (index in 0 until boxesById.size()) {
            val key = boxesById.keyAt(index)
            val box = boxesById.valueAt(index)
            if (box !is ProductsHomepageBox) continue
            if (box.items.any { it.itemId == itemId }) {
                boxesById.put(key, box.copy(items = box.items.filter { it.itemId != itemId }))
                somethingRemoved = true
            }
        }
        // Publishes only when a box actually changed, so an unknown id triggers no rebuild.
        if (somethingRemoved) {
            schedulePublish()
        }
    }

    /**
     * Loads a single box in its own coroutine, so boxes arrive independently and each arrival
     * triggers a republish. The configuration type picks the repository call, and unknown types
     * return without storing anything.
     */
    private fun loadBox(configuration: HomepageBoxConfiguration) = viewModelScope.launch {
        try {
            val boxResult: HomepageBox = when (configuration.type) {
                1 -> homepageRepository.loadProductsByCategory(
                    configuration.id,
                    category.slug,
                    TrackingObject.ORIGIN_HOMEPAGE_FEED
                )

                2 -> homepageRepository.loadProductVariants(
                    configuration.id,
                    category.slug
                )

                3 -> homepageRepository.loadProductDetail(
                    configuration.id,
                    category.slug
                )

                else -> return@launch
            }

            // publishState looks the box up by configuration id and replaces that configuration's
            // placeholder row with its content.
            boxesById.put(boxResult.id, boxResult)
            schedulePublish()
        } catch (exception: Exception) {
            Logger.logError(exception)
            // Removing the configuration makes the failed box disappear from the list instead of
            // keeping its placeholder. The error is logged but not shown to the user.
            configurationsById.remove(configuration.id)
            schedulePublish()
        }
    }

    /**
     * Fetches the list of box configurations, then starts a load for each one. It is called from
     * init and from retry.
     */
    private fun loadConfigurations() = viewModelScope.launch {
        _loadingState.value = true
        hasError = false

        try {
            val configurations = homepageRepository.searchProducts(category.slug)
            _loadingState.value = false
            // Clearing happens only after a successful fetch and discards boxes from a previous
            // load, so a retry starts from placeholders. The configurations are filled before
            // publishing so every row appears first as a placeholder.
            configurationsById.clear()
            boxesById.clear()
            for (it in configurations) {
                configurationsById[it.id] = it
            }
            schedulePublish()

            // Each call launches its own coroutine and returns immediately, so all boxes load
            // concurrently and can finish in any order.
            for (configuration in configurations) {
                loadBox(configuration)
            }

        } catch (exception: Exception) {
            Logger.logError(exception)

            // On failure the list collapses to the navigation row plus a footer, and retry runs
            // this method again.
            _loadingState.value = false
            hasError = true
            schedulePublish()
        }
    }

    /**
     * Rebuilds the entire list from configurationsById, boxesById and hasError. It keeps no state
     * of its own, so repeated calls are harmless.
     */
    private fun publishState() {
        // Each placeholder list has five entries, because 0..4 includes both ends.
        val loadingProductItems = (0..4).map { HomeEntry.Footer }
        val loadingShopItems = (0..4).map { ShopEntry.Placeholder }
        val loadingTrendItems = (0..4).map { TrendEntry.TrendPlaceholder }
        val result = mutableListOf<HomepageListItem>()

        result.add(HomepageListItem.TopCategories(buildNavItems()))

        if (hasError) {
            result.add(HomepageListItem.Footer)
        } else {
            // Walks configurations rather than boxes, so row order follows configuration order and
            // a box without a configuration is never shown.
            for (config in configurationsById.values) {
                val box = boxesById[config.id]
                // Example: a type 2 configuration whose box has not arrived yields a
                // TrendsHomepageRow with null title, subtitle and link and five trend
                // placeholders. A type outside 1 to 3 yields no row.
                if (box == null) {
                    // Not loaded yet: show placeholders for the box type
                    val row: HomeSectionData = when (config.type) {
                        1 -> ProductsHomepageRow(
                            config.id,
                            null,
                            null,
                            null,
                            loadingProductItems
                        )

                        2 -> TrendsHomepageRow(
                            config.id,
                            null,
                            null,
                            null,
                            loadingTrendItems
                        )

                        3 -> ShopsHomepageRow(
                            config.id,
                            null,
                            null,
                            null,
                            loadingShopItems
                        )

                        else -> continue
                    }
                    result.add(HomepageListItem.RowItem(row))
                    continue
                }
                when (box) {
                    is ProductsHomepageBox -> {
                        // A loaded box with no items is left out, as with the other box kinds.
                        if (box.items.isEmpty()) continue
                        val items = mutableListOf<HomeEntry>()
                        for (item in box.items) items.add(HomeEntry.ProductItem(item))
                        // Example: box id 9 with 7 products gives 7 product entries followed by a
                        // divider. With 10 or more products, or for any other box id, no divider
                        // is added.
                        if (box.id == 9 && box.items.size < 10) {
                            items.add(HomeEntry.Divider)
                        }
                        // The voucher is inserted at index 0 after the products and divider are
                        // added, so it leads the row.
                        box.metadata?.voucher?.let {
                            items.add(0, HomeEntry.VoucherItem(it))
                        }

                        result.add(
                            HomepageListItem.RowItem(
                                ProductsHomepageRow(
                                    config.id,
                                    box.title,
                                    box.subtitle,
                                    box.link,
                                    items
                                )
                            )
                        )
                    }

                    is TrendsHomepageBox -> {
                        if (box.items.isEmpty()) continue
                        val items = mutableListOf<TrendEntry>()
                        for (item in box.items) items.add(TrendEntry.TrendItem(item))

                        result.add(
                            HomepageListItem.RowItem(
                                TrendsHomepageRow(
                                    config.id,
                                    box.title,
                                    box.subtitle,
                                    box.link,
                                    items
                                )
                            )
                        )
                    }

                    is ShopsHomepageBox -> {
                        if (box.items.isEmpty()) continue
                        val items = mutableListOf<ShopEntry>()
                        for (item in box.items) items.add(ShopEntry.ShopItem(item))

                        result.add(
                            HomepageListItem.RowItem(
                                ShopsHomepageRow(
                                    config.id,
                                    box.title,
                                    box.subtitle,
                                    box.link,
                                    items
                                )
                            )
                        )
                    }
                }
            }
        }

        // postValue hands the list to the main thread, so the value that schedulePublish reads
        // back changes only once delivery happens.
        _boxes.postValue(result)
    }

    /**
     * Clears the flag before publishing, so a change that arrives during or after this run
     * schedules a fresh publish.
     */
    private fun publishDelayed() {
        refreshScheduled.set(false)
        publishState()
    }

    /**
     * Before any list has been delivered, it publishes immediately so the first screen appears
     * without delay. After that, changes within 200 ms merge into one delayed publish. Example:
     * three boxes finishing 50 ms apart after the first list produce one post and one rebuild
     * containing all three.
     */
    private fun schedulePublish() {
        if (_boxes.value == null) {
            refreshRunnable.run()
        } else if (!refreshScheduled.getAndSet(true)) {
            // Send a new event to the ui to show any new data.
            handler.postDelayed(refreshRunnable, 200L)
        }
    }

    /**
     * Sets liked and disliked from the action on every copy of the item across product boxes. LIKE
     * gives liked true and disliked false, DISLIKE gives the reverse, and any other action clears
     * both.
     */
    private fun updateLikeState(itemId: Int, likeAction: ItemAction) {
        val liked = likeAction == ItemAction.LIKE
        val disliked = likeAction == ItemAction.DISLIKE

        // Search for target item and update state
        var somethingUpdated = false
        for (index in 0 until boxesById.size()) {
            val key = boxesById.keyAt(index)
            val box = boxesById.valueAt(index)
            if (box !is ProductsHomepageBox) continue
            // Only boxes whose copy of the item differs from the target state are rebuilt, so
            // reapplying the current state causes no publish.
            if (box.items.any { it.itemId == itemId && (it.isLiked != liked || it.isDisliked != disliked) }) {
                val changedList = ArrayList<Item>()
                for (item in box.items) {
                    changedList.add(
                        if (item.itemId == itemId) {
                            item.copy(isLiked = liked, isDisliked = disliked)
                        } else {
                            item
                        }
                    )
                }
                boxesById.put(key, box.copy(items = changedList))
                somethingUpdated = true
            }
        }

        if (somethingUpdated) {
            schedulePublish()
        }
    }

    /**
     * Example: viewType 5 with subtitle "New in" gives box_title "5 - New in". A null subtitle is
     * rendered as the text null by the string template.
     */
    private fun trackItemClick(data: HomeSectionData, itemType: String, itemId: String) {
        firebaseUtils.logEvent(
            "hp_box_item_click", bundleOf(
                "box_id" to data.viewType,
                "box_title" to "${data.viewType} - ${data.subtitle}",
                "item_type" to itemType,
                "item_id" to itemId,
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )
    }

    /**
     * Category and brand segment taps forward the tapped item for navigation with no analytics
     * call here. Brands and sale taps log an event and emit a Unit event.
     */
    fun onNavItemClick(item: HomeClickEvents) {
        when (item) {
            is HomeClickEvents.CategoryNavItem -> {
                _categoryEvents.value = Event(item)
            }

            HomeClickEvents.BrandsNavItem -> {
                analyticsUtils.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.BRANDS_TAP)
                _brandsEvents.value = Event(Unit)
            }

            HomeClickEvents.SaleNavItem -> {
                analyticsUtils.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.SALE_CATEGORY_TAP)
                _saleEvents.value = Event(Unit)
            }

            is HomeClickEvents.BrandSegmentClick -> {
                _moreEvents.value = Event(item)
            }
        }
    }

    /**
     * Applies a like action to local state only. A dislike removes the item from every box at
     * once, and any other action updates its flags. No repository call is made here.
     */
    fun onLikeAction(itemId: Int, likeAction: ItemAction) {
        if (likeAction == ItemAction.DISLIKE) {
            // We need to remove the item right away
            removeItem(itemId)
        } else {
            updateLikeState(itemId, likeAction)
        }
    }

    /**
     * Logs the retry tap, then reruns the full load, which resets hasError and the loading state.
     */
    fun retry() {
        analyticsUtils.sendEvent(AnalyticsScreen.HOME, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadConfigurations()
    }

    fun onProductClick(item: Item, data: HomeSectionData) {
        trackItemClick(data, "product", item.itemId.toString())

        _itemClickEvents.value = Event(item)
    }

    /**
     * Logs and records the action before the repository call, then acts on its result. This method
     * does not change local state before that call.
     */
    fun onProductReaction(item: Item, action: ItemAction) {

        firebaseUtils.logItemAction(item.itemId, item.category, action, AnalyticsScreen.HOME)

        ItemActionHelper.record(item, action)

        viewModelScope.launch {
            when (val result = itemRepository.updateLike(item.itemId, action)) {
                is ActionResult.Success -> {
                    // After a confirmed dislike the item leaves every box. removeItem changes
                    // nothing if onLikeAction already removed it.
                    if (action == ItemAction.DISLIKE) {
                        // Remove the item from the local caches
                        removeItem(item.itemId)
                        // The notice is shown only while the counter has attempts left, and each
                        // showing records one attempt.
                        if (hideNoticeManager.hasAttemptsLeft) {
                            // Show a notice that the item is hidden
                            _errorMessages.value = Event(MessageType.hiddenItemNotice)
                            hideNoticeManager.recordAttempt()
                        }
                    }
                }

                is ActionResult.Failure -> {
                    // On failure, local state is set from the toggled action rather than the
                    // requested one.
                    updateLikeState(item.itemId, action.toggled())
                }
            }
        }
    }

    /**
     * Opens a product list filtered by the shop's seoId and titled with the shop name.
     */
    fun onShopClick(shop: HomepageShop, data: HomeSectionData) {
        trackItemClick(data, "shop", shop.seoId)

        val filters = ProductFiltersHolder()
        filters.addSearchFilter(Filter(shop.seoId))
        _filterEvents.value = Event(CategoryData(filters, shop.name))
    }

    /**
     * A null link does nothing, not even the analytics event. A link the parser cannot resolve is
     * still logged but emits no navigation.
     */
    fun onShowMoreClick(link: String?, data: HomeSectionData) {
        if (link == null) return

        firebaseUtils.logEvent(
            "hp_box_show_more_click", bundleOf(
                "box_id" to data.viewType,
                "box_title" to "${data.viewType} - ${data.subtitle}",
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )

        val deepLink = deeplinkParser.parse(link)
        if (deepLink != null) {
            _deeplinkEvents.value = Event(deepLink)
        }
    }

    fun onSimilarClick(item: Item) {
        analyticsUtils.sendEventWithValue(
            AnalyticsScreen.HOME, AnalyticsEvent.SIMILAR_BUTTON,
            item.itemId
        )

        _similarEvents.value = Event(item)
    }

    fun onTrendClick(trend: Trend, data: HomeSectionData) {
        trackItemClick(data, "trend", trend.id.toString())

        // An unparseable trend deeplink produces no navigation event, though the click is still
        // tracked.
        val deepLink = deeplinkParser.parse(trend.deeplink)
        if (deepLink != null) {
            _deeplinkEvents.value = Event(deepLink)
        }
    }

    /**
     * Builds filters for the voucher's shop, placing the voucher's own filter first when it has
     * one. Unlike onShopClick, no title is passed.
     */
    fun onVoucherClick(voucherMetaData: ProductsHomepageBox.VoucherMetaData) {
        firebaseUtils.logEvent(
            "hp_voucher_button", bundleOf(
                "shop_seo_id" to voucherMetaData.shop.seoId,
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )

        val userFilters = ProductFiltersHolder()

        // Add the voucher's own filter before the shop filter
        voucherMetaData.filterSeoId?.let {
            userFilters.addSearchFilter(Filter(it))
        }

        userFilters.addSearchFilter(Filter(voucherMetaData.shop.seoId))
        _filterEvents.value = Event(CategoryData(userFilters))
    }

    /**
     * Uses viewType as the box key, so repeated visibility callbacks while scrolling log each box
     * only once.
     */
    fun trackBoxVisible(data: HomeSectionData) {
        if (visibleBoxIds.contains(data.viewType)) return
        visibleBoxIds.add(data.viewType)

        firebaseUtils.logEvent(
            "hp_box_visible", bundleOf(
                "box_id" to data.viewType,
                "box_title" to "${data.viewType} - ${data.subtitle}",
                "screen_name" to AnalyticsScreen.HOME.toString()
            )
        )
    }

    /**
     * Removes any pending debounced publish so the runnable cannot rebuild the list after the
     * ViewModel is cleared. Running loads stop with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()

        handler.removeCallbacks(refreshRunnable)
    }
}
