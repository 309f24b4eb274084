/*
 * Drives a product filter screen: it keeps the user's choices in a ProductFiltersHolder, rebuilds
 * the filter groups from server data and pushes groups, selection, counts and search results to
 * the attached view. A filter tap goes through applyFilterSelection, which changes the holder and
 * then calls fetchFilters. fetchFilters loads categories and product filters in parallel, rebuilds
 * filterGroups and reselects the current group by tag type. Text search is handed to
 * FiltersLoader, whose results come back through the Listener callbacks, so they reach this
 * presenter only between attach and detach. Paging of multi-valued groups uses selectedCount as
 * its offset.
 */
package app.filters

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.FilterGroupPredicates
import app.likes.MySizesRepository
import app.likes.TrackingRepository
import app.likes.SettingsRepository
import app.logging.Logger
import app.presenter.BasePresenter
import gartetra.trendy.model.FilterGroupBuilder
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.ProductFilters
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FilterPresenter(
    private val analytics: AnalyticsTracker,
    private val productsRepository: TrackingRepository,
    private val categoriesRepository: SettingsRepository,
    private val searchModel: FiltersLoader,
    private val mySizesRepository: MySizesRepository,
    private val applicationScope: CoroutineScope,
    activity: Context
) : BasePresenter<ProductFiltersView>(), FiltersLoader.Listener {

    private val resources: Resources = activity.resources
    /**
     * Last category list from fetchFilters, or null when that lookup failed or was skipped; read
     * by selectCategory and passed to FilterGroupBuilder.
     */
    private var categories: List<FilterCategory>? = null
    var filtersHolder = ProductFiltersHolder()
    private var filterGroups: List<FilterGroup> = emptyList()
    /**
     * Group whose filters the view shows; most handlers return early while it is null.
     */
    private var selectedGroup: FilterGroup? = null
    /**
     * Offset for loadNextPage: updateFilterCount resets it to the number of filters already in the
     * selected group's sections, and each loaded page adds 50.
     */
    private var selectedCount = 0
    /**
     * Set when a text search starts; the next filter change that alters the holder restores the
     * plain group view and clears it.
     */
    private var searchPending = false
    private var searchJob: Job? = null
    /**
     * Filled and emptied by applyFilterSelection; add does not check membership, and remove drops
     * a single occurrence.
     */
    private val selectedIds = mutableListOf<String>()

    /**
     * The save runs in applicationScope, so it can outlive the screen's own scope. It runs only
     * when a category is set and at least one id was collected, and it uses a copy of selectedIds.
     */
    fun submitFilters() {
        val categoryId = filtersHolder.categoryId
        val ids = selectedIds.toList()
        if (categoryId != null && ids.isNotEmpty()) {
            applicationScope.launch {
                mySizesRepository.changeCategories(categoryId, ids)
            }
        }
        analytics.sendEvent(AnalyticsScreen.FILTER, AnalyticsEvent.SUBMIT_TAP)
        view?.showFilters(filtersHolder)
    }

    fun onFilterClicked(filter: Filter) {
        val filterGroup = selectedGroup ?: return
        // The new state is the inverse of current membership, so a click toggles: a filter already
        // held for this tag is removed.
        val selected = !filtersHolder.containsFilter(filterGroup.tagType, filter)
        analytics.sendEvent(
            AnalyticsScreen.FILTER,
            if (selected) AnalyticsEvent.FILTER_SELECTED else AnalyticsEvent.FILTER_DESELECTED,
            filter.name
        )
        applyFilterSelection(filter, filterGroup, selected)
    }

    fun onGroupClicked(filterGroup: FilterGroup) {
        analytics.sendEvent(
            screen = AnalyticsScreen.FILTER,
            action = AnalyticsEvent.FILTER_GROUP_CLICKED,
            label = filterGroup.name
        )
        // Order matters: the group is set first, then search and paging are reset, the group tabs
        // are redrawn and the group is shown with loading.
        selectedGroup = filterGroup
        applySelectedGroup()
        showFilterGroups()
        refreshSelection(true)
    }

    fun onSearchQueryChanged(query: CharSequence) {
        // An empty query leaves search mode and redraws the group's own filters; a non-empty one
        // resets the offset, passes false to setSearchVisible and searches only when a group is
        // selected.
        if (TextUtils.isEmpty(query)) {
            searchPending = false
            applySelectedGroup()
            refreshSelection(true)
        } else {
            analytics.sendEvent(AnalyticsScreen.FILTER, AnalyticsEvent.FILTER_SEARCHED, query.toString())
            updateFilterCount(false)
            selectedGroup?.let { group ->
                searchFilters(query, group.tagType)
            }
        }
    }

    fun hasActiveFilters(): Boolean {
        return filtersHolder.hasActiveFilters()
    }

    /**
     * Only multi-valued groups page, and each call cancels any earlier page or search job.
     * Example: sections holding 20 filters give offset 20, the request asks for 50, and the offset
     * becomes 70.
     */
    fun loadNextPage() {
        if (!isViewAttached) return
        val group = selectedGroup ?: return
        if (!FilterGroupPredicates.isMultiValued(group)) return

        searchJob?.cancel()
        searchJob = scope.launch {
            try {
                val limit = 50
                val sections = productsRepository.loadFilterSections(
                    group.tagType, limit, selectedCount, filtersHolder.toQueryParams()
                )
                selectedCount += limit

                val filtersAmount = sections.sumOf { it.filters.size }
                // More pages are reported only when exactly the limit came back: 50 gives true, 37
                // gives false.
                view?.showSelection(sections, filtersAmount == limit)
                refreshSelection(false)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                if (exception !is NullPointerException) {
                    Logger.logException(exception)
                }
            }
        }
    }

    fun onScreenClosed() {
        analytics.sendScreenView(AnalyticsScreen.FILTER)
    }

    fun onSystemBackPressed() {
        analytics.sendEvent(
            screen = AnalyticsScreen.FILTER,
            action = AnalyticsEvent.SYSTEM_BACK_BUTTON
        )
    }

    fun onToolbarBackPressed() {
        analytics.sendEvent(
            screen = AnalyticsScreen.FILTER,
            action = AnalyticsEvent.TOOLBAR_BACK_BUTTON
        )
    }

    override fun onEmpty() {
        // An empty search is shown like a successful search with no filters.
        onSuccess(emptyList())
    }

    override fun onError() {
        Logger.warn("Filter search failure")
    }

    override fun onSuccess(result: List<Filter>) {
        // Results are shown together with the ids already chosen in the selected group; without a
        // selected group nothing is shown.
        selectedGroup?.let { filterGroup ->
            view?.showResults(filterGroup.tagType, result, filtersHolder.getFilterIdsForGroup(filterGroup))
            view?.showLoading()
        }
    }

    override fun detach() {
        // The loader listener is cleared before the base detach, so later loader callbacks do not
        // call into this presenter.
        searchModel.listener = null
        super.detach()
    }

    override fun attach(view: ProductFiltersView) {
        super.attach(view)
        // Registered after super.attach, so view is already set when callbacks arrive.
        searchModel.listener = this
    }

    fun selectCategory(category: Filter) {
        // Matches on both the id, compared as a string, and the name; an unknown category does
        // nothing.
        val filterCategory = categories?.firstOrNull { it.id.toString() == category.id && it.name == category.name }
            ?: return

        // Works on a clone, so the live filtersHolder is unchanged; only the clone with the
        // category's filters goes to showTitle.
        val filterHolder = filtersHolder.clone() as ProductFiltersHolder
        filterHolder.categoryId = filterCategory.id
        filterCategory.filters?.forEach { filter ->
            filterHolder.addSearchFilter(Filter(filter))
        }
        view?.showTitle(filterCategory.name, filterHolder)
    }

    fun deselectFilter(filter: Filter) {
        selectedGroup?.let { group ->
            applyFilterSelection(filter, group, false)
        }
    }

    fun clearFilters() {
        analytics.sendEvent(
            screen = AnalyticsScreen.FILTER,
            action = AnalyticsEvent.CLEAR_TAP
        )
        filtersHolder.clearFilters()
        selectedIds.clear()
        view?.hideLoading()
        refreshView()
        // applySelection true resets the group view once the fresh groups arrive.
        fetchFilters(applySelection = true)
    }

    /**
     * filterGroups is rebuilt on every fetch, so the group is matched by tag type. When the tag is
     * gone it falls back to the first group; if the list is empty, selectGroupAt(0) returns and
     * the old selectedGroup stays.
     */
    private fun reselectGroup() {
        val selectedTag = selectedGroup?.tagType
        val index = filterGroups.indexOfFirst { it.tagType == selectedTag }
        if (index == -1) {
            selectGroupAt(0)
        } else {
            selectedGroup = filterGroups[index]
        }
    }

    private fun applySelectedGroup() {
        // Both jobs are stopped so results for the previous group cannot reach the view after the
        // switch.
        searchJob?.cancel()
        searchModel.cancelJob()
        selectedGroup?.let { group ->
            updateFilterCount(FilterGroupPredicates.isMultiValued(group))
            view?.setEnabled(FilterGroupPredicates.isFilterable(group))
        }
        view?.showEmptyState()
    }

    private fun applyFilterSelection(filter: Filter, group: FilterGroup, add: Boolean) {
        // filters of tag type 32 are saved to my sizes on submit
        if (group.tagType == 32) {
            if (add) {
                selectedIds.add(filter.id)
            } else {
                selectedIds.remove(filter.id)
            }
        }
        // Adding to a hidden group first clears its tag, so that group holds one filter at a time.
        if (add && FilterGroupPredicates.isHiddenGroup(group)) {
            filtersHolder.clearTag(group.tagType)
        }
        val added = if (add) {
            filtersHolder.addFilter(group.tagType, filter)
        } else {
            filtersHolder.removeFilter(group.tagType, filter)
        }

        // The view is refreshed and data refetched only when the holder reports a change.
        if (added) {
            if (searchPending) {
                applySelectedGroup()
                refreshSelection(true)
                searchPending = false
            }
            view?.hideLoading()
            refreshView()
            fetchFilters()
        }
    }

    fun selectGroupAt(selectedIndex: Int) {
        // Indexes past the end are ignored.
        if (selectedIndex >= filterGroups.size) {
            return
        }
        selectedGroup = filterGroups[selectedIndex]
        applySelectedGroup()
    }

    fun fetchFilters(applySelection: Boolean = false) {
        // Params are read before launch, so the request reflects the holder at call time.
        val params = filtersHolder.toQueryParams()
        scope.launch {
            try {
                // Both requests run concurrently. A category failure becomes null, but a failure
                // in trackEvents cancels the scope and is logged, leaving the view as it was.
                // Categories are stored before applyProductFilters so FilterGroupBuilder sees
                // them.
                val productFilters = coroutineScope {
                    val category = async {
                        try {
                            // Without a category id or filters the lookup throws; the catch below
                            // turns that into null categories.
                            if (!params.containsKey(CATEGORY_ID) && !params.containsKey(FILTERS)) {
                                throw IllegalStateException("Categories call is only usable with category or filters")
                            }
                            categoriesRepository.saveSettings(params).categories
                        } catch (ex: Exception) {
                            null
                        }
                    }
                    val filtersHolder = async { productsRepository.trackEvents(params) }
                    setCategories(category.await())
                    return@coroutineScope filtersHolder.await()
                }

                view?.hideLoading()
                view?.setRefreshing(productFilters.total > 0)
                view?.showCount(productFilters.total, hasActiveFilters())

                applyProductFilters(productFilters)
                if (applySelection) {
                    applySelectedGroup()
                }
                refreshView()
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }
    }

    private fun showFilterGroups() {
        view?.showAppliedFilters(filterGroups, selectedGroup?.tagType, visibleTagTypes)
    }

    private fun searchFilters(sequence: CharSequence, tagType: Int) {
        // Holder params for this tag type, plus the query text and tag type.
        val params = filtersHolder.toQueryParams(tagType).toMutableMap().apply {
            put("searchQuery", sequence.toString())
            put("tagType", "$tagType")
        }
        scope.launch {
            searchModel.fetchFilters(params)
        }
        // Set right away, before the loader has returned anything.
        searchPending = true
    }

    fun applyProductFilters(filters: ProductFilters) {
        filterGroups = FilterGroupBuilder(filters, resources, categories).buildFilterGroups()
        reselectGroup()
    }

    fun setCategories(categories: List<FilterCategory>?) {
        this.categories = categories
    }

    private fun refreshSelection(forceRefresh: Boolean) {
        // forceRefresh shows the loading state first. Only selectable groups pass their held
        // filters; other groups pass null.
        if (forceRefresh) {
            view?.showLoading()
        }
        selectedGroup?.let { group ->
            val filtersForTag = if (FilterGroupPredicates.isSelectable(group)) {
                filtersHolder.getFiltersForTag(group.tagType)
            } else {
                null
            }
            view?.showFilterGroup(group, filtersHolder.getFilterIdsForGroup(group), filtersForTag)
        }
    }

    fun refreshView() {
        showFilterGroups()
        refreshSelection(false)
    }

    private fun updateFilterCount(searchVisible: Boolean) {
        // Example: sections with 3 and 5 filters give 8, and no selected group gives 0.
        selectedCount = selectedGroup?.sections?.sumOf { it.filters.size } ?: 0
        view?.setSearchVisible(searchVisible)
    }

    /**
     * Tag types that have active filters in the holder, in group order.
     */
    private val visibleTagTypes: List<Int>
        get() = filterGroups
            .filter { filtersHolder.isTagActive(it.tagType) }
            .map { it.tagType }

    companion object {
        private const val FILTERS = "filters"
        private const val CATEGORY_ID = "categoryId"
    }
}
