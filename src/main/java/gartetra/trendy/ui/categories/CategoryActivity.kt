/*
 * Shows one level of a category tree as a list and hands clicks, menu actions and back presses to
 * an injected presenter, which answers through the FilterView callbacks. onCreate reads the
 * category id, item count, sale flag and title from the launching intent, builds the toolbar and
 * list, then asks the presenter to load. A tapped category either opens another CategoryActivity
 * one level down or, through selectOption, opens the product list with a filter holder built from
 * that category. The extra keys written by the companion's createIntent must match those read in
 * onCreate.
 */
package gartetra.trendy.ui.categories

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.categories.CategoriesPresenter
import app.categories.FilterView
import app.filter.categories.CategoryAdapter
import app.binding.ProductListBinding
import drawables.DrawableResources
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.search.SearchActivity
import javax.inject.Inject
import app.res.MenuIds
import app.res.MessageType
import app.res.ViewIds

class CategoryActivity : InjectedCategoryActivity(), FilterView {

    private lateinit var binding: ProductListBinding

    private lateinit var adapter: CategoryAdapter
    @Inject
    lateinit var presenter: CategoriesPresenter
    /**
     * Passed on to child category screens, to search and, as promotedOnly, to the product filters.
     */
    private var isSale = false
    /**
     * Used as the toolbar title and as the product list title when selectOption gets no title.
     */
    private var title: String? = null

    private fun setupRecyclerView() {
        adapter = CategoryAdapter()
        // The unchecked casts throw ClassCastException if the adapter ever reports another type;
        // this screen's title is passed along with each click.
        adapter.setListener { category, position -> presenter.onCategoryClicked(title, category as FilterCategory, position as Int) }
        with(binding.productList) {
            layoutManager = LinearLayoutManager(this@CategoryActivity)
            setAdapter(this@CategoryActivity.adapter)
            addItemDecoration(
                    DividerItemDecoration(
                            binding.productList.context,
                            LinearLayoutManager.VERTICAL
                    )
            )
        }
    }

    private fun setupToolbar() = with(binding.header) {
        setSupportActionBar(bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // A null title leaves the toolbar's default title in place.
        title?.let { setTitle(it) }
    }

    private fun onRetryClick(view: View) {
        presenter.onRetryClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must be attached before any call that may call back into this view.
        presenter.attach(this)

        // Read before setupToolbar, which uses title.
        isSale = intent.getBooleanExtra("sale", false)
        title = intent.getStringExtra("title")

        setupToolbar()
        setupRecyclerView()

        // -1 appears only when the extra is absent, since createIntent always writes both keys;
        // launched through factory, the count is 0.
        presenter.setSelectedId(intent.getIntExtra("category", -1))
        presenter.setTotalCount(intent.getIntExtra("itemCount", -1))
        // Comes last because showCategories uses the lateinit adapter, which would throw if
        // reached before setupRecyclerView.
        presenter.loadCategories()
    }

    override fun onDestroy() {
        // The listener is cleared first, so the adapter no longer reaches the presenter once it is
        // detached.
        adapter.setListener(null)
        presenter.detach()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.category_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            presenter.onToolbarBackClicked()
            // When this screen is alone in its task, the main screen is started first so finishing
            // still leaves a screen behind.
            if (isTaskRoot) {
                startActivity(MainActivity.createIntent(this))
            }
            finish()
            true
        }
        ViewIds.action_search -> {
            presenter.onSearchClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        presenter.onSystemBackClicked()
        // Same root check as the toolbar's up button; otherwise the default back handling applies.
        if (isTaskRoot) {
            startActivity(MainActivity.createIntent(this))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun showCategories(categories: List<FilterCategory>) {
        adapter.addCategories(categories)
    }

    override fun getScreenName(): String = getString(MessageType.screen_categories)

    override fun reset() {
        // Opens search with the presenter's selected id and the sale flag.
        startActivity(SearchActivity.createIntentWithFilters(this, presenter.getSelectedId(), isSale))
    }

    override fun showEmpty() {
        with(binding) {
            productList.visibility = View.VISIBLE
            emptyState.root.visibility = View.GONE
        }
    }

    /**
     * Hides the list and shows the error state, with its button wired to presenter.onRetryClicked.
     */
    override fun clearFilters() {
        with(binding) {
            productList.visibility = View.GONE
            emptyState.root.visibility = View.VISIBLE

            emptyState.apply {
                title.setText(MessageType.error_title)
                message.setText(MessageType.error_message)
                button.setText(MessageType.retry)
                button.setOnClickListener(::onRetryClick)
                image.setImageResource(DrawableResources.ic_error)
            }
        }
    }

    override fun selectCategory(category: FilterCategory) {
        // Opens a new instance one level down, carrying the sale flag and the category's item
        // count.
        startActivity(CategoryActivity.createIntent(this, category.id, category.name,
                isSale, category.itemCount))
    }

    override fun selectOption(category: FilterCategory, title: String?) {
        val filters = ProductFiltersHolder().apply {
            categoryId = category.id
            promotedOnly = isSale

            // A null filters list adds nothing; each entry is wrapped in a Filter.
            category.filters?.forEach { addSearchFilter(Filter(it)) }
        }
        // A null title falls back to this screen's own title.
        startActivity(ProductsListActivity.createIntent(this, title
                ?: this.title, filters))
    }

    override fun showLoading() = animateLoading(true)

    override fun hideLoading() = animateLoading(false)

    /**
     * Crossfades list and progress bar over 300 ms; with true the bar is made visible at start and
     * fades to 1, with false it fades to 0 and becomes GONE only at the end.
     */
    private fun animateLoading(isLoading: Boolean) {
        binding.productList.animate()
                .alpha(if (isLoading) 0f else 1f)
                .setDuration(300)
                .start()
        binding.progressBar.animate()
                .alpha(if (isLoading) 1f else 0f)
                .withStartAction { if (isLoading) binding.progressBar.visibility = View.VISIBLE }
                .withEndAction { if (!isLoading) binding.progressBar.visibility = View.GONE }
                .setDuration(300)
                .start()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including a return from a child screen.
        presenter.trackScreenShown()
    }

    /** The intent factory under the name and parameter names the home feed calls it by. */
    object factory {
        /**
         * No item count is passed, so the itemCount extra is 0.
         */
        fun createIntent(context: Context, categoryId: Int, categoryName: String?, isSaleCategory: Boolean): Intent =
            CategoryActivity.createIntent(context, categoryId, categoryName, isSaleCategory)
    }

    companion object {
        /**
         * The extra keys here must match those read in onCreate.
         */
        fun createIntent(
            context: Context,
            category: Int,
            title: String?,
            sale: Boolean,
            itemCount: Int = 0
        ): Intent {
            return Intent(context, CategoryActivity::class.java)
                    .putExtra("category", category)
                    .putExtra("sale", sale)
                    .putExtra("itemCount", itemCount)
                    .putExtra("title", title)
        }
    }
}
