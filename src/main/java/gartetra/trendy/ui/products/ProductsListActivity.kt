package gartetra.trendy.ui.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.MainScreenBinding
import app.browse.ProductListPresenter
import app.browse.ProductListView
import app.filters.sizes.BaseItemViewHolder
import app.filters.sizes.ProductsController
import app.paging.PagingScrollListener
import app.res.DimenResources
import app.res.MessageType
import app.result.ItemAction
import app.ui2.GridSpacingDecoration
import app.ui2.SizeFilter
import app.viewholder.FilterGroupClickListener
import gartetra.trendy.R
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterCategory
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductFilters
import gartetra.trendy.ui.filters.FilterActivity
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import gartetra.trendy.ui.similar.SimilarProductsActivity
import javax.inject.Inject

/**
 * A paged grid of products for a set of filters (category, brand, search query...), with the
 * filter bar, the size strip, similar items under a clicked product, like and dislike. The
 * presenter drives it through [ProductListView]; ids passed as "position" are item ids.
 */
class ProductsListActivity : ProductsListActivityBase(), ProductListView {

    @Inject
    lateinit var presenter: ProductListPresenter

    private lateinit var binding: MainScreenBinding
    private lateinit var controller: ProductsController

    /** FilterActivity answers with the filters the user chose; the list reloads with them. */
    private val filtersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                presenter.setFiltersHolder(readFilters(data, KEY_CHOSEN_FILTERS))
                presenter.reloadFilteredProducts()
            }
        }

    /** The detail screen reports the like action the user left on the product. */
    private val detailLauncher = registerForActivityResult(ProductDetailResultContract()) { result ->
        result?.let { presenter.onItemReaction(it.itemId, it.action) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.sectionFooter.bottomToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(KEY_TITLE) ?: getString(MessageType.defaultProductListTitle)
        setupBottomNavigation()

        controller = ProductsController().apply {
            setSpanCount(2)
            setItemClickListener(object : BaseItemViewHolder.ItemActionListener {
                override fun onItemClicked(item: Item) = presenter.onProductClicked(item)
                override fun onItemSelected(item: Item) = presenter.onSimilarButtonClicked(item)
                override fun onItemReactionChanged(item: Item, action: ItemAction) =
                    presenter.onItemAction(item, action)
            })
            setSimilarAfterClickListener(object : BaseItemViewHolder.ItemActionListener {
                override fun onItemClicked(item: Item) = presenter.onSimilarProductClicked(item)
                override fun onItemSelected(item: Item) = presenter.openSimilarItems(item)
                override fun onItemReactionChanged(item: Item, action: ItemAction) =
                    presenter.onSimilarItemAction(item, action)
            })
            setFilterListener(object : ProductsController.FilterListener {
                override fun onFilterCleared() = presenter.onAllSizesClicked()
                override fun onFilterSelected(filter: Filter) = presenter.onSizeSelected(filter)
                override fun onFiltersUpdated(list: List<Filter>) = presenter.onSizesApplied(list)
            })
        }
        val layoutManager = GridLayoutManager(this, controller.spanCount)
        layoutManager.spanSizeLookup = controller.spanSizeLookup
        with(binding.list) {
            this.layoutManager = layoutManager
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(DimenResources.itemSpacing)))
            adapter = controller
            addOnScrollListener(object : PagingScrollListener(layoutManager, presenter) {
                override fun onLoadMore() = presenter.loadMoreProducts()
            })
        }
        binding.filterBar.setListener(object : FilterGroupClickListener {
            override fun onFilterGroupClick(filterGroup: FilterGroup, filterGroupPosition: Int) =
                presenter.onFilterGroupClicked(filterGroup, filterGroupPosition)
        })

        presenter.setFiltersHolder(readFilters(intent))
        presenter.attachView(this)
        presenter.refreshProducts()
    }

    override fun onResume() {
        super.onResume()
        presenter.onScreenShown()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onNavigationItemSelected(item: Int) = navigateTo(item)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Opened from a link with nothing below it, going up leads to the main screen.
            if (isTaskRoot) startActivity(MainActivity.createIntent(this))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun readFilters(intent: Intent, key: String = KEY_FILTERS): ProductFiltersHolder? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(key, ProductFiltersHolder::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }

    /** Shows the empty or error state in place of the list, its button doing [onClick]. */
    private fun showState(image: Int, title: Int, message: Int, button: Int, onClick: () -> Unit) {
        binding.sectionProgress.visibility = View.GONE
        binding.list.visibility = View.GONE
        with(binding.sectionHeader) {
            root.visibility = View.VISIBLE
            this.image.setImageResource(image)
            this.title.setText(title)
            this.message.setText(message)
            this.button.setText(button)
            this.button.setOnClickListener { onClick() }
        }
    }

    // region ProductListView

    /** Opens the filter screen at the group the user tapped. */
    override fun openFilterScreen(
        groupPosition: Int, productFilters: ProductFilters, productFiltersHolder: ProductFiltersHolder,
        list: List<FilterCategory>?,
    ) {
        filtersLauncher.launch(FilterActivity.createIntent(this, productFilters, productFiltersHolder, groupPosition, list))
    }

    override fun hideProduct(itemId: Int, removeCarousel: Boolean) = controller.hideProduct(itemId, removeCarousel)

    /** A further page is being loaded: the loading row goes to the end of the list. */
    override fun showLoadingMore() = controller.showLoading()

    /** A reload with new filters starts from an empty list. */
    override fun resetList() {
        binding.sectionHeader.root.visibility = View.GONE
        controller.reset()
    }

    /** A page load is over: the loading row at the end goes away. */
    override fun hideLoadingMore() = controller.hideLoading()

    /** Shows a notice message, given by its string resource. */
    override fun showNotice(messageResId: Int) = binding.notice.showText(messageResId)

    /** The size strip (popular sizes or the user's own) shown after the first rows. */
    override fun showSizeStrip(sizeFilter: SizeFilter) = controller.setLoadMoreFooter(sizeFilter)

    /** The item's like state changed: its tile is redrawn. */
    override fun refreshItemLikeState(item: Item) = controller.refreshItemLikeState(item.itemId, null)

    /** Opens the product's detail, which reports back the like action left there. */
    override fun showItemDetail(item: Item) {
        detailLauncher.launch(ProductDetailActivity.createIntent(this, item.origin, item))
    }

    /** Opens the similar products of the item with this id. */
    override fun openSimilarProducts(itemId: Int) {
        startActivity(SimilarProductsActivity.createIntent(this, itemId))
    }

    override fun showSimilarItems(itemId: Int, list: List<Item>) = controller.setSimilarItems(itemId, list)

    override fun updateItemStatus(itemId: Int, itemAction: ItemAction) = controller.refreshItemLikeState(itemId, itemAction)

    override fun showItems(list: List<Item>) = controller.addItems(list)

    override fun showFilterBar(list: List<FilterGroup>, productFiltersHolder: ProductFiltersHolder) {
        binding.filterBar.setEnabledFilters(productFiltersHolder)
        binding.filterBar.setFilterGroups(list)
    }

    override fun clearItems() = controller.reset()

    /** A first page is being loaded: progress in place of the list and of any empty state. */
    override fun showFirstPageProgress() {
        binding.sectionHeader.root.visibility = View.GONE
        binding.list.visibility = View.GONE
        binding.sectionProgress.visibility = View.VISIBLE
    }

    /** The first page arrived: the list in place of the progress. */
    override fun showList() {
        binding.sectionProgress.visibility = View.GONE
        binding.list.visibility = View.VISIBLE
    }

    /** Nothing matches: the empty state, whose button drops the chosen filters. */
    override fun showNoResults() = showState(
        R.drawable.empty_state_image, MessageType.emptyStateTitle, MessageType.emptyStateMessage,
        MessageType.all_products,
    ) { presenter.onEmptySearchButtonClicked() }

    /** Nothing matches the search: the same empty state. */
    override fun showEmptySearch() = showNoResults()

    /** The first page failed to load: the error state with a retry button. */
    override fun showErrorState() = showState(
        R.drawable.error_image, MessageType.errorTitle, MessageType.errorDescription, MessageType.retry,
    ) { presenter.onErrorRetryClicked() }

    /** Drops the filters the user chose, keeping category and search query. */
    override fun clearChosenFilters() = presenter.setFiltersHolder(null)

    /** Loads the list again after [clearChosenFilters]. */
    override fun reloadProducts() = presenter.reloadFilteredProducts()

    // endregion

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_FILTERS = "filters"
        /** The key FilterActivity answers the chosen filters under. */
        private const val KEY_CHOSEN_FILTERS = "enabled-filters"

        /** A product list titled [title] (the default title when null) for [filters]. */
        fun createIntent(context: Context, title: String?, filters: ProductFiltersHolder): Intent =
            Intent(context, ProductsListActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_FILTERS, filters)
    }
}
