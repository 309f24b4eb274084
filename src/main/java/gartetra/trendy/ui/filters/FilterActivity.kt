/*
 * Hosts the product filter screen. It reads the filters, the selected filters, a group position
 * and a category list from its launch intent and passes them to the presenter. It then draws
 * whatever the presenter sends back through the view methods. One list shows the filter groups and
 * a two-column grid shows the filters of the selected group, and taps in both go straight to
 * presenter methods. The screen closes either by returning the chosen filters as its result or by
 * opening the product list.
 */
package gartetra.trendy.ui.filters

import app.filters.adapter.FilterAdapter
import adapter.FilterGroupsAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeScreenBinding
import app.filters.FilterPresenter
import app.filters.ProductFiltersView
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.FilterSection
import gartetra.trendy.network.model.ProductFilters
import gartetra.trendy.ui.products.ProductsListActivity
import grid.FilterSpanSizeLookup
import app.ui2.GridSpacingDecoration
import java.text.NumberFormat
import app.paging.LoadMoreScrollListener
import app.res.DimenResources
import app.res.MenuIds
import app.res.ViewIds
import util.ErrorDisplay

class FilterActivity : InjectedFilterActivity(), ProductFiltersView {

    companion object IntentFactory {

        /**
         * Builds the launch intent. The keys written here are the same ones onCreate reads, so
         * renaming a key on only one side loses that extra. The category list is added only when
         * it is non-null, and it is copied into an ArrayList first.
         */
        fun createIntent(
            ctx: Context,
            filters: ProductFilters,
            enabledFilters: ProductFiltersHolder,
            groupPosition: Int,
            catList: List<FilterCategory?>?,
        ): Intent {
            return Intent(ctx, FilterActivity::class.java).apply {
                putExtra("position", groupPosition)
                putExtra("filters", filters)
                putExtra("enabled-filters", enabledFilters)
                if (catList != null) {
                    putExtra("subcategories", ArrayList(catList))
                }
            }
        }
    }

    /**
     * This is not private because InfiniteScrollListener calls loadNextPage on it. It must be
     * assigned before setupViews runs, because the bound method references there read it, and
     * reading a lateinit property before it is assigned throws.
     */
    lateinit var presenter: FilterPresenter
    private lateinit var groupsAdapter: FilterGroupsAdapter
    private lateinit var filtersAdapter: FilterAdapter
    private lateinit var lazyLoadListener: LoadMoreScrollListener
    private lateinit var binding: HomeScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        // Views and adapters are built before attach, so any view call the presenter makes from
        // this point finds the adapters ready.
        presenter.attach(this)

        // -1 is the fallback when no position extra was passed, and it means that no group is
        // preselected.
        val groupPosition = intent.getIntExtra("position", -1)
        // API 33 added extra getters that take a class and deprecated the untyped ones, which is
        // why each read is split by SDK level.
        val filters = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("filters", ProductFilters::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ProductFilters>("filters")
        }
        val categories = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra("subcategories", FilterCategory::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<FilterCategory>("subcategories")
        }
        val enabledFilters = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("enabled-filters", ProductFiltersHolder::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ProductFiltersHolder>("enabled-filters")
        }

        if (categories != null) {
            presenter.setCategories(categories)
        }

        if (enabledFilters != null) {
            presenter.filtersHolder = enabledFilters
        }

        // A group is preselected only when filters came with the intent. For example, position 2
        // selects the third group. Without filters the position is ignored.
        if (filters != null) {
            presenter.applyProductFilters(filters)
            if (groupPosition != -1) {
                presenter.selectGroupAt(groupPosition)
            }
        }

        // When filters are already present the view is only redrawn. Otherwise the presenter is
        // asked to fetch them.
        if (filters != null) {
            presenter.refreshView()
        } else {
            presenter.fetchFilters(true)
        }
    }

    private fun setupViews() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Fades between the old and new count text each time showCount changes it.
        binding.switcher.apply {
            setInAnimation(context, android.R.anim.fade_in)
            setOutAnimation(context, android.R.anim.fade_out)
        }

        // Both adapters report taps directly to presenter methods, so selection state is held by
        // the presenter and not here.
        groupsAdapter = FilterGroupsAdapter(this, presenter::onGroupClicked)
        filtersAdapter = FilterAdapter(
            context = this,
            filterCallback = presenter::onFilterClicked,
            categoryCallback = presenter::selectCategory,
            chipItemCallback = presenter::deselectFilter,
        )

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FilterActivity)
            adapter = groupsAdapter
        }

        // Two-column grid. FilterSpanSizeLookup receives the span count and filtersAdapter so it
        // can size each item.
        val gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.spanSizeLookup = FilterSpanSizeLookup(gridLayoutManager.spanCount, filtersAdapter)

        binding.secondRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            adapter = filtersAdapter
            // With no item animator, adapter updates redraw in place without change animations.
            itemAnimator = null
            addItemDecoration(
                GridSpacingDecoration(
                    gridLayoutManager,
                    resources.getDimensionPixelSize(DimenResources.gridSpacing),
                ),
            )
        }

        // The listener is created here but is only registered on the grid by
        // setSearchVisible(true).
        lazyLoadListener = InfiniteScrollListener(gridLayoutManager, this)

        binding.fab.setOnClickListener { v: View -> presenter.submitFilters() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.menuFilters, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The clear action is visible only while the presenter reports active filters. hideLoading
        // calls invalidateOptionsMenu, which makes this run again.
        menu.findItem(ViewIds.actionClearFilters)?.let {
            it.isVisible = presenter.hasActiveFilters()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == ViewIds.actionClearFilters -> presenter.clearFilters()

            // The toolbar home button notifies the presenter and then closes the screen. No result
            // is set here.
            item.itemId == android.R.id.home -> {
                presenter.onToolbarBackPressed()
                finish()
            }

            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onBackPressed() {
        // The presenter is told before super closes the activity.
        presenter.onSystemBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Ends the attach made in onCreate.
        presenter.detach()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenClosed()
    }

    override fun showLoading() {
        binding.secondRecyclerView.scrollToPosition(0)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) {
            binding.fab.show()
        } else {
            binding.fab.hide()
        }
    }

    override fun hideLoading() {
        invalidateOptionsMenu()
    }

    override fun showError() {
        binding.progressInclude.editText.setText(null)
        ErrorDisplay.showError(this)
    }

    /**
     * Opens the product list with the given title and filters, then finishes so this screen does
     * not stay on the back stack.
     */
    override fun showTitle(screenTitle: String?, filters: ProductFiltersHolder) {
        startActivity(ProductsListActivity.createIntent(this, screenTitle, filters))
        finish()
    }

    override fun showCount(count: Long, isLoading: Boolean) {
        if (isLoading) {
            // Formats with the default locale's digit grouping, so 12345 becomes (12,345) in an
            // English locale. The count is shown only while isLoading is true; otherwise the text
            // is cleared.
            binding.switcher.setText(String.format("(%s)", NumberFormat.getInstance().format(count)))
        } else {
            binding.switcher.setText(null)
        }
    }

    override fun showFilters(enabledFilters: ProductFiltersHolder) {
        // Returns the chosen filters to the caller under the same enabled-filters key that was
        // used at launch.
        setResult(RESULT_OK, Intent().putExtra("enabled-filters", enabledFilters))
        finish()
    }

    override fun setEnabled(enabled: Boolean) {
        // The watcher is removed before the text is cleared, so clearing the field never reaches
        // onSearchQueryChanged. It is added back only when enabled is true, which also keeps it
        // from being registered twice.
        binding.progressInclude.editText.removeTextChangedListener(searchWatcher)
        binding.progressInclude.container.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.progressInclude.editText.setText(null)
        if (enabled) {
            binding.progressInclude.editText.addTextChangedListener(searchWatcher)
        }
    }

    override fun showAppliedFilters(
        filterGroups: List<FilterGroup>,
        selectedPosition: Int?,
        activeFilterGroupIds: List<Int>,
    ) {
        groupsAdapter.updateGroups(filterGroups, selectedPosition, activeFilterGroupIds)
    }

    override fun showFilterGroup(
        filterGroup: FilterGroup,
        selectedFilterIds: List<String>,
        selectedCategoryIds: Set<Filter>?,
    ) {
        filtersAdapter.updateGroup(filterGroup, selectedFilterIds, selectedCategoryIds)
    }

    override fun showResults(filterGroupId: Int, filters: List<Filter>, selectedFilterIds: List<String>) {
        filtersAdapter.updateFilters(filterGroupId, filters, selectedFilterIds)
    }

    override fun showSelection(sections: List<FilterSection>, hasAllData: Boolean) {
        filtersAdapter.addSections(sections)
        // Passes the negation of hasAllData, so setLoadPending receives true while the presenter
        // reports that the data is incomplete.
        lazyLoadListener.setLoadPending(!hasAllData)
    }

    override fun showEmptyState() {
        filtersAdapter.clear()
    }

    override fun setSearchVisible(isVisible: Boolean) {
        // Removing the listener first keeps it from being added twice when this is called with
        // true more than once. With false, the listener stays off the grid.
        binding.secondRecyclerView.removeOnScrollListener(lazyLoadListener)
        lazyLoadListener.setLoadPending(!isVisible)
        if (isVisible) binding.secondRecyclerView.addOnScrollListener(lazyLoadListener)
    }

    /**
     * Sends the full current text to the presenter on each change. It is attached and detached
     * only through setEnabled.
     */
    private val searchWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            presenter.onSearchQueryChanged(s)
        }
    }
}
