/*
 * Android search screen where the user types a query and sees stored recent searches or
 * suggestions in one list, then moves on to the products list with the chosen filter. The activity
 * is a passive view for SearchPresenter. Query edits, submits, suggestion or recent-item taps and
 * back presses go to the presenter. The presenter answers through displaySuggestions,
 * displayRecentSearches or displaySearchResults. Both adapters share a single RecyclerView and are
 * swapped in as needed. onCreate attaches the presenter before wiring listeners and applying
 * intent filters, and onDestroy detaches it.
 */
package gartetra.trendy.ui.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchListBinding
import app.search.SearchPresenter
import app.search.SearchView as SearchResultsView
import suggestions.RecentSearchesAdapter
import suggestions.SuggestionsAdapter
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.SuggestItem
import gartetra.trendy.ui.products.ProductsListActivity

class SearchActivity : SearchBaseActivity(), SearchResultsView, SuggestionsAdapter.Listener {

    companion object SearchIntents {

        fun createIntent(context: Context): Intent {
            return Intent(context, SearchActivity::class.java)
        }

        /**
         * The category is stored only when non-null, so onCreate's hasExtra check then skips
         * setCategoryId; the inStockOnly flag is always stored, under the "salesOnly" key.
         */
        fun createIntentWithFilters(context: Context, categoryId: Int?, inStockOnly: Boolean): Intent {
            return Intent(context, SearchActivity::class.java).apply {
                categoryId?.let { putExtra("categoryId", it) }
                putExtra("salesOnly", inStockOnly)
            }
        }
    }

    /**
     * Never assigned in this class; it must be set before onCreate runs, or the first access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SearchPresenter

    private lateinit var binding: SearchListBinding

    private lateinit var adapter: SuggestionsAdapter

    private lateinit var recentSearchesAdapter: RecentSearchesAdapter


    override fun displaySuggestions(suggestions: List<SuggestItem>) {
        // The swap happens only when the other adapter is on screen, so a run of suggestion
        // updates just replaces the data; passing true removes and recycles the old adapter's
        // views.
        if (binding.list.adapter != adapter) {
            binding.list.swapAdapter(adapter, true)
        }
        adapter.setResults(suggestions)
    }

    override fun displayRecentSearches(itemsFromStorage: List<String>) {
        if (binding.list.adapter != recentSearchesAdapter) {
            binding.list.swapAdapter(recentSearchesAdapter, true)
        }
        recentSearchesAdapter.setItems(itemsFromStorage)
    }

    override fun onSuggestionClicked(item: SuggestItem) {
        presenter.onSuggestionSelected(item)
    }

    override fun onBackPressed() {
        presenter.onSystemBackPressed()
        // The presenter is told first, because super.onBackPressed may finish the activity.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attach(this)
        setSupportActionBar(binding.sectionToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // The presenter's result tells the SearchView whether the submit was handled.
                return presenter.submitSearch(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                presenter.onQueryChanged(newText)
                return true
            }
        })
        recentSearchesAdapter = RecentSearchesAdapter().apply {
            setOnItemClickListener(presenter::searchFor)
        }
        adapter = SuggestionsAdapter(this)
        with(binding.list) {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            // Recent searches fill the list first; the suggestions adapter is swapped in on the
            // first displaySuggestions call.
            adapter = recentSearchesAdapter
        }

        if (intent.hasExtra("categoryId")) {
            // The -1 default is never used, since the extra was just checked to exist.
            presenter.setCategoryId(intent.getIntExtra("categoryId", -1))
        }

        if (intent.hasExtra("salesOnly")) {
            presenter.setInStockOnly(intent.getBooleanExtra("salesOnly", false))
        }

        presenter.showRecentSearches()
    }

    override fun onDestroy() {
        presenter.detach()
        // Clearing the listener stops query callbacks from reaching the presenter after it has
        // been detached.
        binding.searchView.setOnQueryTextListener(null)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The presenter is notified before finish, as with the system back path.
                presenter.onToolbarBackPressed()
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
    }

    override fun displaySearchResults(title: String, filter: ProductFiltersHolder) {
        startActivity(ProductsListActivity.createIntent(this, title, filter))
    }
}
