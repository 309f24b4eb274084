package app.search

import app.presenter.HiddenItemsView
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.SuggestItem

/**
 * The search screen as [SearchPresenter] drives it.
 */
interface SearchView : HiddenItemsView {
    /** Shows the user's recent queries, newest first. */
    fun displayRecentSearches(recentSearches: List<String>)

    /** Shows the suggestions for the typed query. */
    fun displaySuggestions(suggestions: List<SuggestItem>)

    /** Opens the products found for [query] with [filters]. */
    fun displaySearchResults(query: String, filters: ProductFiltersHolder)
}
