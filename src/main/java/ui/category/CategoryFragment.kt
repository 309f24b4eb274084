/*
 * Shows one top-level category as a paged product grid in a RecyclerView and acts as the passive
 * view of a CategoryPresenter. Clicks, selections and reactions from grid cells and from the
 * similar-items strip go to the presenter. The presenter calls back through CategoryView methods
 * to fill the adapter, switch its loading, empty and error states, or open other screens.
 * onViewCreated attaches the presenter, builds the adapter and then calls loadData for the first
 * page, and onDestroyView detaches it and drops the binding. Results from the product detail
 * screen come back through an activity-result launcher and go to the presenter.
 */
package ui.category

import app.result.ItemAction
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import app.binding.RecyclerListBinding
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.brands.BrandSegmentsActivity
import gartetra.trendy.ui.brands.SegmentBrandsActivity
import gartetra.trendy.ui.categories.CategoryActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import app.ui2.GridSpacingDecoration
import gartetra.trendy.ui.similar.SimilarProductsActivity
import homepage.HomepageAdapter
import homepage.HomepageItemAnimator
import app.filters.sizes.BaseItemViewHolder.ItemActionListener
import javax.inject.Inject
import model.CategoryEntry
import app.paging.PagingScrollListener as BasePagingScrollListener
import presenter.CategoryPresenter
import presenter.CategoryView
import app.binding2.AnalyticsTracker

class CategoryFragment : BaseCategoryFragment(), CategoryView, ItemActionListener {
    
    /**
     * Builds an instance whose only argument is the category id under the "category" key, which
     * onViewCreated and buildCategoryItems both read back.
     */
    companion object factory {
        fun create(categoryId: Int): CategoryFragment {
            val args = Bundle().apply {
                putInt("category", categoryId)
            }
            return CategoryFragment().apply {
                arguments = args
            }
        }
    }
    
    /**
     * Inner so it can reach the injected presenter; the presenter is also given to the base
     * listener, and each request for more rows becomes presenter.loadMore.
     */
    private inner class PagingScrollListener(
        layoutManager: GridLayoutManager
    ) : BasePagingScrollListener(layoutManager, presenter) {
        override fun onLoadMore() {
            presenter.loadMore()
        }
    }
    
    
    /**
     * Assigned in onViewCreated; onResume, onPause and the adapter-backed view callbacks all use
     * it, so calling them before the view exists throws.
     */
    private lateinit var homepageAdapter: HomepageAdapter
    /**
     * Nullable because the binding lives only between onCreateView and onDestroyView;
     * requireBinding fails outside that window.
     */
    private var binding: RecyclerListBinding? = null
    
    @Inject
    lateinit var analyticsUtils: AnalyticsTracker
    
    @Inject
    lateinit var presenter: CategoryPresenter
    
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val productDetailLauncher = registerForActivityResult(ProductDetailResultContract()) { result ->
        handleActivityResult(result)
    }
    
    /**
     * Listener for items in the similar-products strip; it routes to the handleListener* presenter
     * methods, while main grid cells use the fragment's own handleItem* overrides, keeping the two
     * sources on separate presenter paths.
     */
    private val slideListener = object : ItemActionListener {
        
        override fun onItemClicked(product: Item) {
            presenter.handleListenerClick(product)
        }
        
        override fun onItemSelected(product: Item) {
            presenter.handleListenerSelect(product)
        }
        
        override fun onItemReactionChanged(product: Item, reaction: ItemAction) {
            presenter.handleListenerReaction(product, reaction)
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any other presenter call, so the view is in place when setCategoryId and
        // loadData run.
        presenter.attach(this)
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment has no
        // arguments at all.
        val categoryId = arguments?.getInt("category") ?: -1
        presenter.setCategoryId(categoryId)
        // The id handed to the adapter is read back from the presenter rather than taken from the
        // local value.
        val categoryId_val = presenter.getCategoryId()
        // Positional arguments: category id, shortcut tiles, this fragment as the main item
        // listener, the tile-selection callback, then handlers for sale, brands, error-view button
        // and premium category clicks.
        homepageAdapter = HomepageAdapter(
            categoryId_val,
            buildCategoryItems(),
            this,
            { entry -> applyCategorySelection(entry) },
            presenter::handleSaleClick,
            presenter::handleBrandsClick,
            presenter::handleErrorViewButtonClick,
            presenter::handlePremiumCategoryClick
        )
        homepageAdapter.setSimilarAfterClickListener(slideListener)
        // Starts inactive; onResume turns it on and onPause off, so it is active only while the
        // fragment is resumed.
        homepageAdapter.setActive(false)
        homepageAdapter.setSpanCount(2)
        // The column count is read from the adapter after setSpanCount(2), and the adapter's
        // span-size lookup decides how many of those columns each position takes.
        val layoutManager = GridLayoutManager(activity, homepageAdapter.getSpanCount()).apply {
            spanSizeLookup = homepageAdapter.getSpanSizeLookup()
        }
        val recyclerView = requireBinding().recyclerView
        recyclerView.setItemViewCacheSize(4)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = HomepageItemAnimator()
        recyclerView.setHasFixedSize(true)
        val spacing = recyclerView.resources.getDimensionPixelSize(R.dimen.grid_padding)
        recyclerView.addItemDecoration(GridSpacingDecoration(spacing))
        // Scrolling feeds the paging listener, whose onLoadMore asks the presenter for the next
        // page.
        recyclerView.addOnScrollListener(PagingScrollListener(layoutManager))
        recyclerView.adapter = homepageAdapter
        // Called last, once layout manager, decorations and adapter are set, so the presenter's
        // first setItems or state call lands on a ready list.
        presenter.loadData()
    }
    
    override fun onResume() {
        super.onResume()
        presenter.onResume()
        homepageAdapter.setActive(true)
        val context = requireContext()
        // Rebinds the adapter to the current context on every resume.
        homepageAdapter.bindContext(context)
    }
    
    override fun onPause() {
        super.onPause()
        homepageAdapter.setActive(false)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attach in onViewCreated; the binding is then nulled so the fragment does
        // not keep the destroyed view hierarchy.
        presenter.detach()
        binding = null
    }
    
    /**
     * Opens CategoryActivity with the generic categories-menu title and true as the last flag,
     * whereas openCategoryEntry passes the tile's own title and false.
     */
    override fun openCategory(categoryId: Int) {
        startActivity(
            CategoryActivity.createIntent(
                requireContext(),
                categoryId,
                getString(R.string.menu_categories),
                true
            )
        )
    }
    
    override fun openCategoryEntry(category: CategoryEntry) {
        startActivity(
            CategoryActivity.createIntent(
                requireContext(),
                category.categoryId,
                resources.getString(category.titleResId),
                false
            )
        )
    }
    
    override fun openSegmentBrands(segmentType: Int) {
        // The action id comes from an integer resource and is both sent with the analytics event
        // and passed to the brands screen; the event is sent before the screen starts.
        val actionId = resources.getInteger(R.integer.home_brand_segment_category_tap_action_id)
        analyticsUtils.sendEventWithValue(AnalyticsScreen.HOME, AnalyticsEvent.BRAND_SEGMENT_CATEGORY_TAP, actionId)
        startActivity(
            SegmentBrandsActivity.Companion.createIntent(
                requireContext(),
                segmentType,
                actionId,
                getString(R.string.menu_brands)
            )
        )
    }
    
    override fun openBrandSegments(categoryId: Int) {
        startActivity(BrandSegmentsActivity.createIntent(requireContext(), categoryId))
    }
    
    override fun insertItems(position: Int, items: List<Item>) {
        // Inserts the presenter's similar items into the adapter at the given position.
        homepageAdapter.setSimilarItems(position, items)
    }
    
    override fun highlightItem(product: Item) {
        // Only the item id is used; the adapter refreshes the like state of that item.
        homepageAdapter.refreshItemLikeState(product.itemId)
    }
    
    override fun updateItemLike(productId: Int, reaction: ItemAction) {
        homepageAdapter.setItemLikeState(productId, reaction)
    }
    
    override fun onItemClicked(product: Item) {
        presenter.handleItemClick(product)
    }
    
    override fun onItemSelected(product: Item) {
        presenter.handleItemSelected(product)
    }
    
    override fun onItemReactionChanged(product: Item, reaction: ItemAction) {
        presenter.handleItemReaction(product, reaction)
    }
    
    override fun setItems(productList: List<Item>, append: Boolean) {
        // The append flag is passed through unchanged, so the adapter alone decides whether rows
        // are added to or replace the current list.
        homepageAdapter.setItems(productList, append)
    }
    
    override fun openSimilarProducts(productId: Int) {
        startActivity(SimilarProductsActivity.createIntent(requireActivity(), productId))
    }
    
    override fun openProductDetail(product: Item) {
        val detailIntent = ProductDetailActivity.createIntent(
            requireActivity(),
            product.origin,
            product
        )
        // Uses the launcher rather than startActivity so the detail screen's result returns to
        // handleActivityResult.
        productDetailLauncher.launch(detailIntent)
    }
    
    override fun hideProduct(productId: Int) {
        homepageAdapter.hideProduct(productId)
    }
    
    override fun showErrorState() {
        // Error, empty and loading states are all drawn by the adapter; the fragment keeps no
        // state views of its own.
        homepageAdapter.showError()
    }
    
    override fun showEmptyState() {
        homepageAdapter.showEmpty()
    }
    
    override fun showLoadingState() {
        homepageAdapter.showLoading()
    }
    
    override fun hideLoadingState() {
        homepageAdapter.hideLoading()
    }
    
    override fun refreshProductsFragment(categoryId: Int) {
        // The presenter hands a notice (a string resource), such as the hidden-product one.
        Toast.makeText(requireContext(), categoryId, Toast.LENGTH_SHORT).show()
    }
    
    // Shortcut tiles for the top-level category passed in the arguments
    fun buildCategoryItems(): List<CategoryEntry> {
        // 1, 11 and 42 pick the women, men and children tiles. Missing arguments (null) or any
        // other id, including 0 for an absent key, give an empty list.
        val categoryId = arguments?.getInt("category")
        // For example, an argument of 11 returns the four men tiles and 1 returns the three women
        // tiles.
        return when (categoryId) {
            1 -> createWomenCategoryItems()
            11 -> createMenCategoryItems()
            42 -> createChildrenCategoryItems()
            else -> emptyList()
        }
    }
    
    private fun createWomenCategoryItems(): List<CategoryEntry> {
        // Each entry takes a category id from an integer resource, a drawable and a title string
        // id; applyCategorySelection and openCategoryEntry resolve that title later.
        return listOf(
            CategoryEntry(
                resources.getInteger(R.integer.category_women_clothing),
                R.drawable.category_clothes,
                R.string.category_women_clothing
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_women_shoes),
                R.drawable.category_shoes,
                R.string.category_shoes
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_women_accessories),
                R.drawable.category_accessories,
                R.string.category_accessories
            )
        )
    }
    
    private fun createMenCategoryItems(): List<CategoryEntry> {
        // Four tiles, one more than the women list.
        return listOf(
            CategoryEntry(
                resources.getInteger(R.integer.category_men_clothing),
                R.drawable.category_clothes_men,
                R.string.category_women_clothing
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_men_shoes),
                R.drawable.category_shoes_men,
                R.string.category_shoes
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_men_accessories),
                R.drawable.category_accessories_men,
                R.string.category_accessories
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_men_watches),
                R.drawable.category_watches_men,
                R.string.category_watches
            )
        )
    }
    
    private fun createChildrenCategoryItems(): List<CategoryEntry> {
        // Also four tiles, each with its own category id resource and drawable.
        return listOf(
            CategoryEntry(
                resources.getInteger(R.integer.category_children_clothing),
                R.drawable.category_girl,
                R.string.category_women_clothing
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_children_shoes),
                R.drawable.category_shoe_boy,
                R.string.category_shoes
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_children_accessories),
                R.drawable.category_accessories_boy,
                R.string.category_accessories
            ),
            CategoryEntry(
                resources.getInteger(R.integer.category_children_tons),
                R.drawable.category_kids,
                R.string.category_watches
            )
        )
    }
    
    private fun applyCategorySelection(category: CategoryEntry) {
        // The title is resolved here because the presenter receives text, not a resource id.
        val title = getString(category.titleResId)
        presenter.onCategorySelected(category, title)
    }
    
    private fun handleActivityResult(result: ProductDetailResultContract.ProductDetailResult?) {
        // A null result is ignored; otherwise only the item id and the action are forwarded to the
        // presenter.
        result?.let { detailResult ->
            presenter.onProductDetailResult(detailResult.itemId, detailResult.action)
        }
    }
    
    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): RecyclerListBinding = binding!!
}
