/*
 * Shows a two-column grid of products whose ids come from the launching intent, and hands every
 * user action to the injected ItemLikePresenter, which answers through the ProductCardView
 * methods. onCreate attaches the presenter, builds the grid, passes the ids and asks for a
 * refresh; the presenter then drives the loading, list, error and like updates. Like changes made
 * on the detail screen come back through resultLauncher and go to the presenter, which updates
 * rows via updateItemStatus or refreshItemLikeState. The presenter stays attached from onCreate to
 * onDestroy.
 */
package gartetra.trendy.ui.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.NoticeListWithHeaderBinding
import app.browse.ItemLikePresenter
import app.browse.ProductCardView
import app.common.DrawableResources
import app.filters.sizes.BaseItemViewHolder as ProductItemModel
import app.filters.sizes.ProductsController
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import app.res.DimenResources
import app.res.MessageType
import app.result.ItemAction
import app.ui2.GridSpacingDecoration
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.similar.SimilarProductsActivity
import javax.inject.Inject

/**
 * Activity for showing list of items to user in card layout which can toggle like.
 */
class SimpleProductListActivity : SimpleProductListActivityBase(),
    ProductCardView,
    ProductItemModel.ItemActionListener {

    /**
     * Must be injected before onCreate runs, because onCreate calls attach on it immediately.
     */
    @Inject
    lateinit var presenter: ItemLikePresenter

    private lateinit var listAdapter: ProductsController

    private lateinit var binding: NoticeListWithHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NoticeListWithHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attached before listAdapter is built, so a callback such as showItems arriving during
        // attach would hit an uninitialized lateinit property.
        presenter.attach(this)

        setSupportActionBar(binding.footer.bottomToolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
        // Falls back to the default title when the extra is missing, for example when createIntent
        // was given a null title.
        val title = intent.getStringExtra(KEY_TITLE) ?: getString(MessageType.defaultProductListTitle)
        setTitle(title)

        listAdapter = ProductsController().apply {
            setSpanCount(2)
            setItemClickListener(this@SimpleProductListActivity)
        }

        // The grid takes the controller's span count (2) and its span lookup, so the controller
        // decides how many columns each position fills.
        val layoutManager = GridLayoutManager(this, listAdapter.spanCount)

        layoutManager.spanSizeLookup = listAdapter.spanSizeLookup

        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            val space = resources.getDimensionPixelSize(DimenResources.itemSpacing)
            addItemDecoration(GridSpacingDecoration(spacing = space))
            adapter = listAdapter
        }

        // getIntegerArrayListExtra returns null when the extra is absent, so setItems can receive
        // null; refreshItems then starts the load.
        presenter.setItems(intent.getIntegerArrayListExtra(KEY_PRODUCTS))
        presenter.refreshItems()
    }

    override fun onDestroy() {
        // Detached first, while the views the presenter calls into still exist.
        presenter.detach()
        super.onDestroy()
    }

    override fun showItems(items: List<Item>) {
        listAdapter.addItems(items)
    }

    override fun showLoading() {
        setProgressVisible(true)
    }

    override fun hideLoading() {
        setProgressVisible(false)
    }

    /**
     * Shows progress bar when [isVisible].
     */
    private fun setProgressVisible(isVisible: Boolean) {
        // The progress bar and the list are always shown opposite each other: true gives progress
        // VISIBLE and list GONE, and false the reverse.
        binding.progressBar.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        binding.recyclerView.setVisibility(if (isVisible) View.GONE else View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreenView()
    }

    override fun showItemDetail(item: Item) {
        val intent = ProductDetailActivity.createIntent(this, item.origin, item)
        // Launched through resultLauncher rather than startActivity, so a like change made on the
        // detail screen returns to this list.
        resultLauncher.launch(intent)
    }

    override fun showMessage(messageResId: Int) {
        binding.notice.showText(messageResId)
    }

    override fun updateItemStatus(itemId: Int, action: ItemAction) {
        listAdapter.refreshItemLikeState(itemId, action)
    }

    override fun onItemClicked(item: Item) {
        presenter.openItem(item)
    }

    override fun onItemSelected(item: Item) {
        presenter.openSimilarProducts(item)
    }

    override fun openSimilarProducts(itemId: Int) {
        val intent = SimilarProductsActivity.createIntent(this, itemId)
        startActivity(intent)
    }

    override fun showList() {
        binding.recyclerView.setVisibility(View.VISIBLE)
        // Hides the empty-state header that showErrorState may have shown.
        binding.header.root.setVisibility(View.GONE)
    }

    override fun onItemReactionChanged(item: Item, action: ItemAction) {
        presenter.applyLikeAction(item, action)
    }

    override fun refreshItemLikeState(
        item: Item,
    ) {
        // Passes a null action, unlike updateItemStatus, which forwards the action the presenter
        // chose.
        listAdapter.refreshItemLikeState(item.itemId, null)
    }

    override fun hideProduct(itemId: Int) {
        listAdapter.hideProduct(itemId, false)
    }

    // Shows the empty state with a retry button.
    override fun showErrorState() {
        binding.recyclerView.setVisibility(View.GONE)
        with(binding.header) {
            root.setVisibility(View.VISIBLE)
            image.setImageResource(DrawableResources.emptyStateImage)
            title.setText(MessageType.emptyStateTitle)
            message.setText(MessageType.emptyStateMessage)
            button.setText(MessageType.emptyStateButton)
            // Retry reruns refreshItems; the header stays until showList hides it.
            button.setOnClickListener { presenter.refreshItems() }
        }
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires; a null result means nothing came back and is ignored.
     */
    private val resultLauncher = registerForActivityResult(ProductDetailResultContract()) { result ->
        result?.let {
            presenter.updateLikeState(result.itemId, result.action)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When this is the only activity in its task, finishing alone would leave the app, so
            // MainActivity is started first.
            if (isTaskRoot) {
                startActivity(MainActivity.createIntent(this))
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val KEY_PRODUCTS = "items"
        private const val KEY_TITLE = "title"

        /**
         * title may be null, in which case onCreate uses the default title.
         */
        fun createIntent(ctx: Context, itemIds: ArrayList<Int>, title: String?): Intent {
            return Intent(ctx, SimpleProductListActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putIntegerArrayListExtra(KEY_PRODUCTS, itemIds)
        }
    }
}
