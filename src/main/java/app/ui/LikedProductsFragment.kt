/*
 * Shows liked products in a two-column grid and serves as the LikesView that FavouritesPresenter
 * drives. Item clicks, scroll-to-end and the empty- or error-state buttons are forwarded to the
 * presenter, which calls back to add or remove items and to toggle the progress, loading-more,
 * empty and error states. The presenter is attached in onViewCreated and detached in
 * onDestroyView. The binding is non-null only between onCreateView and onDestroyView, so callbacks
 * that touch the view must arrive within that window. Paging goes through LoadMoreListener, whose
 * pending flag only allowNextPage clears.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LikesBinding
import app.filters.sizes.ProductsController
import app.paging.LoadMoreScrollListener
import app.res.DimenResources
import app.res.DrawableResources
import app.res.MessageType
import app.result.ItemAction
import app.ui2.GridSpacingDecoration
import favourites.adapter.ProductListAdapter
import favourites.adapter.ProductSpanSizeLookup
import favourites.presenter.FavouritesPresenter
import favourites.presenter.LikesView
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.LikesOrderType
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import gartetra.trendy.ui.similar.SimilarProductsActivity

class LikedProductsFragment : BaseListFragment(), LikesView {

    /**
     * The Activity Result API requires registration before the fragment is created, so this is
     * done as a property initializer. Results from the detail screen go to handleResult.
     */
    private val resultLauncher = registerForActivityResult(ProductDetailResultContract()) { result ->
        handleResult(result)
    }

    /**
     * This is not created here and must be set before onViewCreated, which uses it immediately.
     */
    lateinit var presenter: FavouritesPresenter
    private lateinit var likesAdapter: ProductListAdapter
    private lateinit var scrollListener: LoadMoreScrollListener
    private var binding: LikesBinding? = null

    /**
     * Throws NullPointerException if used outside the view's lifetime, for example by a callback
     * that arrives after onDestroyView.
     */
    private val view: LikesBinding
        get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LikesBinding.inflate(inflater, container, false)
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detach()
        // Dropping the binding releases the view hierarchy while the fragment instance itself may
        // live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with detach in onDestroyView, so each new view gets the presenter again.
        presenter.attach(this)

        val itemClickListener = object : ProductsController.ItemClickListener {
            override fun onItemClick(item: Item, position: Int) {
                presenter.onItemClicked(item)
            }

            // Any action reported for an item is treated as an unlike; the action value is
            // ignored.
            override fun onItemActionRequested(item: Item, position: Int, action: ItemAction) {
                presenter.onUnlikeClicked(item)
            }

            override fun onItemHolderClick(item: Item, position: Int) {
                presenter.onSimilarClicked(item)
            }
        }

        likesAdapter = ProductListAdapter(itemClickListener)

        val layoutManager = GridLayoutManager(requireActivity(), 2)
        val spanCount = layoutManager.spanCount
        // The lookup gets the same adapter and the span count of 2, so item widths are computed
        // against this grid.
        layoutManager.spanSizeLookup = ProductSpanSizeLookup(likesAdapter, spanCount)
        // The listener starts marked as pending. Within this class, only allowNextPage calls
        // setLoadPending(false).
        scrollListener = LoadMoreListener(layoutManager).apply { setLoadPending(true) }
        this.view.recycler.run {
            this.layoutManager = layoutManager
            adapter = likesAdapter
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
            addItemDecoration(GridSpacingDecoration(resources.getDimensionPixelSize(DimenResources.gridSpacing)))
        }

        val arguments = arguments
        // Missing arguments or a false flag leave orderType unchanged. The flag is applied before
        // refresh, so the first load already uses DISCOUNTED.
        if (arguments != null && arguments.getBoolean(EXTRA_DISCOUNTS_ONLY)) {
            presenter.orderType = LikesOrderType.DISCOUNTED
        }

        presenter.refresh()
    }

    override fun removeItem(itemId: Int) {
        // Called by both the presenter and handleResult. The presenter then receives the adapter's
        // new count; for example, removing one of 5 items reports 4.
        likesAdapter.removeItem(itemId)
        presenter.onRemainingCountChanged(likesAdapter.itemCount)
    }

    override fun showItems(products: List<Item>) {
        likesAdapter.addItems(products)
    }

    override fun showItemDetail(item: Item) {
        val intent = ProductDetailActivity.launcher.createIntent(requireActivity(), item.origin, item)
        resultLauncher.launch(intent)
    }

    override fun openSimilarProducts(itemId: Int) {
        val intent = SimilarProductsActivity.createIntent(requireActivity(), itemId)
        startActivity(intent)
    }

    /**
     * The cast throws ClassCastException if the host activity is not MainActivity.
     */
    override fun openHomeTab() {
        (requireActivity() as MainActivity).setSelectedTab(0)
    }

    override fun hideLoadingMore() {
        likesAdapter.setLoadingVisible(false)
    }

    override fun showProgress() {
        view.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        view.progressBar.visibility = View.GONE
    }

    override fun showLoadingMore() {
        likesAdapter.setLoadingVisible(true)
    }

    override fun allowNextPage() {
        scrollListener.setLoadPending(false)
    }

    override fun hideEmptyState() {
        view.emptyState.root.visibility = View.GONE
    }

    override fun showErrorState() {
        // Shares the emptyState views with showEmptyState. Each call replaces the button listener,
        // so only the last one set fires.
        with(view.emptyState) {
            root.visibility = View.VISIBLE
            icon.setImageResource(DrawableResources.error)
            title.setText(MessageType.errorTitle)
            description.setText(MessageType.errorDescription)
            button.setText(MessageType.retry)
            button.setOnClickListener { onSecondaryActionClicked() }
        }
    }

    override fun showEmptyState() {
        with(view.emptyState) {
            root.visibility = View.VISIBLE
            icon.setImageResource(DrawableResources.emptyLikes)
            title.setText(MessageType.emptyLikesTitle)
            description.setText(MessageType.emptyLikesDescription)
            button.setText(MessageType.emptyLikesButton)
            // The empty state's button leads to onEmptyButtonClick, and the error state's button
            // leads to onErrorRetryClick.
            button.setOnClickListener { onPrimaryActionClicked() }
        }
    }

    private fun handleResult(result: ProductDetailResultContract.ProductDetailResult?) {
        // A null result does nothing. A result with action LIKE keeps the card, and any other
        // action removes it by itemId.
        if (result != null && result.action != ItemAction.LIKE) {
            removeItem(result.itemId)
        }
    }

    private fun onPrimaryActionClicked() {
        presenter.onEmptyButtonClick()
    }

    private fun onSecondaryActionClicked() {
        presenter.onErrorRetryClick()
    }

    /**
     * Declared inner so that onLoadMore can reach the fragment's presenter.
     */
    private inner class LoadMoreListener(layoutManager: GridLayoutManager)
        : LoadMoreScrollListener(layoutManager) {
        override fun onLoadMore() {
            presenter.loadNextPage()
        }
    }

    companion object Factory {
        private const val EXTRA_DISCOUNTS_ONLY = "discountedOnly"

        /**
         * The flag is always written, so the default still yields a Bundle with discountedOnly set
         * to false.
         */
        fun newInstance(discountsOnly: Boolean = false): LikedProductsFragment {
            val args = Bundle().apply {
                putBoolean(EXTRA_DISCOUNTS_ONLY, discountsOnly)
            }

            return LikedProductsFragment().apply {
                arguments = args
            }
        }
    }
}
