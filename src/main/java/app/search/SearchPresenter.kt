package app.search

import android.content.Context
import app.binding2.AnalyticsTracker
import app.presenter.BasePresenter
import app.likes.ConfigRepository
import app.res.MessageType
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.SuggestItem
import gartetra.trendy.network.model.SuggestItemFilters
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.logging.Logger

/** Presenter class that operates with search views. */
class SearchPresenter constructor(
    private val recentSearchesModel: RecentSearchesStore,
    private val analyticsUtils: AnalyticsTracker,
    private val suggestRepository: ConfigRepository,
    context: Context
) : BasePresenter<SearchView>() {
    /** The localized label for the suggestion made from the user's typed query. */
    private val searchLabel: String

    private var searchJob: kotlinx.coroutines.Job? = null

    private var categoryId: Int? = null
    private var inStockOnly = false

    init {
        searchLabel = context.resources.getString(MessageType.searchQueryLabel)
    }

    /** A callback that fires when the search view is shown on screen. */
    fun onScreenShown() {
        analyticsUtils.sendScreenView(AnalyticsScreen.SEARCH)
    }

    fun onSystemBackPressed() {
        analyticsUtils.sendEvent(
            AnalyticsScreen.SEARCH,
            AnalyticsEvent.SYSTEM_BACK_BUTTON
        )
    }

    fun onToolbarBackPressed() {
        analyticsUtils.sendEvent(
            AnalyticsScreen.SEARCH,
            AnalyticsEvent.TOOLBAR_BACK_BUTTON
        )
    }

    /**
     * Fetch search suggestions in reaction to user input. Only the most recent user input triggers
     *  a suggestion fetch. If the new input is an invalid query, recent searches are displayed.
     *
     * @param query the current search input
     */
    fun onQueryChanged(query: String?) {
        // Cancelling the previous job means only the latest input can reach the view.
        searchJob?.cancel()
        searchJob = scope.launch {
            // Length is checked untrimmed here, so "ab " counts as long enough while typing but
            // fails submitSearch once trimmed.
            if (query == null || !isQueryLongEnough(query)) {
                showRecentSearches()
                return@launch
            }
            loadSuggestions(query)
        }
    }


    /**
     * Handle a submitted search term. If the trimmed term is at least the minimum search length,
     *  a search will be displayed.
     *
     * @param query Search string
     * @return `true` if search successful; `false` otherwise.
     */
    fun submitSearch(query: String?): Boolean {
        if (query == null) {
            return false
        }
        // Trimming comes before the length check: "  ab " becomes "ab" and is rejected.
        val trimmedQuery = query.trim()
        if (!isQueryLongEnough(trimmedQuery)) {
            return false
        }
        analyticsUtils.sendEvent(
            AnalyticsScreen.SEARCH,
            AnalyticsEvent.SEARCH,
            trimmedQuery
        )
        // This also records the query as a recent search.
        showSearchResults(trimmedQuery)

        return true
    }

    /**
     * Launch a search from a specific keyword.
     *
     * @param query The search string to perform a search for.
     */
    fun searchFor(query: String) {
        // No trim or length check here; the query is used exactly as given.
        showSearchResults(query)
    }

    /**
     * Handle a selected search suggestion
     *
     * @param item the suggested search
     */
    fun onSuggestionSelected(item: SuggestItem) {
        val type = item.type
        // "search" is also the type publishQueryItem gives the typed-query suggestion, so picking
        // it takes this plain path.
        if (type == "search") {
            // If the type is search, we will just display search results for this data
            val query = item.label
            showSearchResults(query)
        } else {
            // Display search results with details from the rich suggest item
            val query = item.label
            val filters = item.filters

            // A filtered search ignores the stored category and in-stock flag and is not recorded
            // as a recent search.
            showFilteredSearch(query, filters)
        }
    }

    fun setCategoryId(categoryId: Int?) {
        // Only a missing or positive category id is accepted
        if (categoryId == null || categoryId > 0) {
            // Zero or a negative id leaves the previous value in place rather than clearing it.
            this.categoryId = categoryId
        }
    }

    fun setInStockOnly(inStockOnly: Boolean) {
        this.inStockOnly = inStockOnly
    }

    /** Show the most recent search queries on the view. */
    fun showRecentSearches() {
        val recentSearches: List<String> = recentSearchesModel.recentSearches
        view?.displayRecentSearches(recentSearches)
    }

    /** Check to see if a query string is at or above the character threshold for submitting a query. */
    private fun isQueryLongEnough(query: String?): Boolean {
        // Three characters is the threshold, counted as UTF-16 chars.
        return query != null && query.length >= 3
    }

    /** Load query suggestions from the API and publish their results to the displayed view. */
    private suspend fun loadSuggestions(query: String) {
        try {
            // Debounce: a newer query cancels this job before the delay ends.
            delay(300L)
            // The load only starts once the delay has passed without cancellation, so quick typing
            // triggers one request per pause.
            val suggestItems = suggestRepository.loadConfig(query)
            view?.displaySuggestions(suggestItems)
        } catch (e: NullPointerException) {
            // Fall back to offering the typed query itself as a suggestion
            publishQueryItem(query)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and clears the shown suggestions.
            Logger.logException(e)
            view?.displaySuggestions(emptyList())
        }
    }

    /**
     * Publish the user's current query to the view
     */
    private fun publishQueryItem(query: String?) {
        val query = query?.trim()

        // The view must still be attached, and the query must not be empty
        if (!isViewAttached || query == null || query.isEmpty()) {
            return
        }
        // The typed query becomes the item's first value and the localized label its second.
        val suggestItem = SuggestItem(query, searchLabel, "search", null)
        view?.displaySuggestions(listOf(suggestItem))

    }

    /**
     * Display search results for the query.
     *
     * @param query search query
     */
    private fun showSearchResults(query: String) {
        // Record the query as a recent search
        recentSearchesModel.addRecentSearch(query)
        val selectedFilters = ProductFiltersHolder()
        selectedFilters.searchQuery = query
        selectedFilters.categoryId = this.categoryId
        // The in-stock flag from setInStockOnly is carried into isPromotedOnly.
        selectedFilters.promotedOnly = this.inStockOnly

        view?.displaySearchResults(query, selectedFilters)
    }

    /**
     * Display search results with filters that were added by selecting a suggestion
     *
     * @param query   search query
     * @param filters filters suggested for this query
     */
    private fun showFilteredSearch(query: String, filters: SuggestItemFilters?) {
        val selectedFilters = ProductFiltersHolder()
        selectedFilters.promotedOnly = false
        if (filters != null) {
            selectedFilters.categoryId = filters.category
            filters.tags?.forEach {
                val filter = Filter(it)
                selectedFilters.addSearchFilter(filter)
            }
        }
        view?.displaySearchResults(query, selectedFilters)
    }

}
