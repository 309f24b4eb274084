/*
 * Android screen listing products similar to one item, whose id comes from the "itemId" extra, in
 * a two-column paged grid. The presenter drives it through ItemListView callbacks. It toggles
 * loading indicators, appends pages, hides or refreshes products by id, and opens the detail
 * screen or another similar-products screen. Item taps, the similar button and reaction changes
 * are forwarded to the presenter. A reaction made on the detail screen returns through an
 * activity-result contract and is passed back to the presenter. onCreate builds the adapter and
 * grid before attaching the presenter, then sets the item id and reloads.
 */
package gartetra.trendy.ui.similar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.NoticeListBinding2
import app.filters.sizes.BaseItemViewHolder
import app.filters.sizes.ProductsController
import app.paging.PagingScrollListener
import app.res.DimenResources
import res.DrawableResources
import app.result.ItemAction
import app.similar.ItemListView
import app.similar.SimilarProductsPresenter
import app.ui2.GridSpacingDecoration
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.productdetail.ProductDetailResultContract

class SimilarProductsActivity : SimilarProductsBaseActivity(), ItemListView, BaseItemViewHolder.ItemActionListener {

    companion object SimilarIntents {
        fun createIntent(ctx: Context, itemId: Int): Intent {
            return Intent(ctx, SimilarProductsActivity::class.java).putExtra("itemId", itemId)
        }

        /** The intent factories, under the name some callers reach them by. */
        val navigator: SimilarIntents get() = this
    }

    /**
     * Never assigned in this class, and onCreate uses it while wiring the scroll listener, so it
     * must be set before onCreate runs.
     */
    lateinit var presenter: SimilarProductsPresenter

    private lateinit var productsAdapter: ProductsController

    private lateinit var binding: NoticeListBinding2

    override fun showEmptyState() {

    }

    override fun onItemClicked(item: Item) {
        presenter.onItemSelected(item)
    }

    /**
     * The holder's selection callback maps to the presenter's similar-button handling, not to item
     * selection, which onItemClicked covers.
     */
    override fun onItemSelected(item: Item) {
        presenter.onSimilarButtonClicked(item)
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showMessage(messageResId: Int) {
        binding.notice.showText(messageResId)
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun openSimilarProducts(itemId: Int) {
        // createIntent resolves to this class's companion factory, so each request stacks a new
        // instance of this same screen for the other item.
        val intent = createIntent(this, itemId)
        startActivity(intent)
    }

    override fun onItemReactionChanged(item: Item, itemAction: ItemAction) {
        presenter.applyReaction(item, itemAction)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; a null result is ignored.
     */
    private val detailLauncher = registerForActivityResult(ProductDetailResultContract()) { result: ProductDetailResultContract.ProductDetailResult? ->
        result?.let {
            presenter.onReactionChanged(it.itemId, it.action)
        }
    }

    override fun showItemDetail(item: Item) {
        val intent: Intent = ProductDetailActivity.createIntent(this, item.origin, item)
        detailLauncher.launch(intent)
    }

    override fun removeItemAt(itemId: Int) {
        // Despite the method name, the value passed to the adapter is an item id, not a list
        // position.
        productsAdapter.hideProduct(itemId, false)
    }

    override fun updateItemAt(itemId: Int, itemAction: ItemAction) {
        productsAdapter.refreshItemLikeState(itemId, itemAction)
    }

    override fun refreshItemLikeState(item: Item) {
        // Passes null as the action, unlike updateItemAt, which passes the reaction the presenter
        // supplies.
        productsAdapter.refreshItemLikeState(item.itemId, null)
    }

    override fun refresh() {
    }

    override fun hideLoadingMore() {
        productsAdapter.hideLoading()
    }

    override fun setItems(products: List<Item>) {
        productsAdapter.addItems(products)
    }

    override fun showProgress(position: Int) {
        // The position is ignored; this shows the same adapter loader as showLoadingMore.
        productsAdapter.showLoading()
    }

    override fun showLoadingMore() {
        productsAdapter.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticeListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.footer.bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(DrawableResources.upIndicator)
        }
        productsAdapter = ProductsController()
        productsAdapter.setItemClickListener(this)
        // spanCount is set before the GridLayoutManager is built, because its constructor reads
        // it; the adapter's spanSizeLookup then decides how many columns each row spans.
        productsAdapter.spanCount = 2
        val layoutManager = GridLayoutManager(this, productsAdapter.spanCount).apply {
            spanSizeLookup = productsAdapter.spanSizeLookup
        }

        with(binding.recyclerView) {
            adapter = productsAdapter
            this.layoutManager = layoutManager
            // The presenter is also passed to the listener's constructor; when the scroll reaches
            // the end, the next page is requested through presenter.onRetry.
            addOnScrollListener(object: PagingScrollListener(layoutManager, presenter) {
                override fun onLoadMore() {
                    presenter.onRetry()
                }
            })
            // The gap is read in pixels from a dimension resource and applied between grid cells.
            val spacing = resources.getDimensionPixelSize(DimenResources.gridSpacing)
            addItemDecoration(GridSpacingDecoration(spacing))
        }

        // Attaching after the grid is built ensures presenter callbacks find productsAdapter
        // initialized; itemId is set before reload, and it falls back to 0 if the extra is absent.
        presenter.attach(this)
        presenter.itemId = (
            intent.getIntExtra("itemId",0)
        )
        presenter.reload()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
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
        // Tracking runs on every resume, so returning from the detail screen or a stacked similar
        // screen is counted again.
        presenter.trackSimilarProductsScreen()
    }
}
