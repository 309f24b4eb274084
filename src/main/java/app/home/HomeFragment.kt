/*
 * Shows a category's homepage as a vertical list and turns view-model events into screen launches.
 * The view model supplies list rows and a loading flag, and the flag swaps the list with a
 * progress bar. It also supplies event streams, and each stream is routed to one handler that
 * starts an activity, logs analytics or shows a toast. Product detail is the only screen opened
 * for a result, and its like action goes back to the view model.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FramedRecyclerBinding
import app.binding2.AnalyticsTracker
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import gartetra.trendy.ui.productdetail.ProductDetailResultContract.ProductDetailResult
import app.deeplink.DeepLinkParser
import app.events.EventObserver
import app.feed.ui.HomeClickEvents
import app.feed.ui.HomepageListAdapter
import app.rating.applyListDefaults
import app.res.DimenResources
import app.res.MessageType
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.brands.BrandSegmentsActivity
import gartetra.trendy.ui.brands.SegmentBrandsActivity
import gartetra.trendy.ui.categories.CategoryActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.similar.SimilarProductsActivity
import javax.inject.Inject
import home.HomeViewModel as HomepageViewModel
import app.feed.ui.HomepageListItem

class HomeFragment : HiltBaseFragment() {

    companion object {

        /**
         * Only the category's numeric id goes into the arguments, under the key category, so MEN
         * is stored as 11.
         */
        fun create(category: CategoryGender) =
            HomeFragment().apply {
                arguments = bundleOf("category" to category.categoryId)
            }
    }

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    private val viewModel: HomepageViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view tree while
     * it has no view.
     */
    private var binding: FramedRecyclerBinding? = null

    private lateinit var listAdapter: HomepageListAdapter

    /**
     * Created with the fragment rather than the view, so every adapter made in onViewCreated gets
     * the same pool.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Set up as a property initializer because AndroidX needs registration before the fragment
     * starts; the callback may receive null.
     */
    private val productDetailLauncher = registerForActivityResult(ProductDetailResultContract()) {
        onFilterSelected(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FramedRecyclerBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt for each new view, so the lateinit field always refers to the current view's
        // adapter.
        listAdapter = HomepageListAdapter(requireContext(), viewModel, recycledViewPool)
        requireBinding().recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            applyListDefaults()

            val topSpacingPx = this@HomeFragment.resources.getDimensionPixelSize(DimenResources.listTopSpacing)
            requireBinding().recyclerView.addItemDecoration(TopSpacingDecoration(topSpacingPx))
        }

        // Called last so the first list submission reaches an adapter that is already attached.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so observers go away in onDestroyView and a recreated view
        // never gets duplicate callbacks.
        viewModel.boxes.observe(viewLifecycleOwner, ::updateProductList)
        // A null loading state counts as not loading, so the list is shown.
        viewModel.loadingState.observe(viewLifecycleOwner) { toggleLoading(it == true) }

        viewModel.brandsEvents.observe(viewLifecycleOwner, EventObserver { openBrandSegments() })
        viewModel.saleEvents.observe(viewLifecycleOwner, EventObserver { openCategory() })
        viewModel.moreEvents.observe(viewLifecycleOwner, EventObserver(::openSegmentBrand))
        viewModel.categoryEvents.observe(viewLifecycleOwner, EventObserver(::openRootCategory))
        viewModel.deeplinkEvents.observe(viewLifecycleOwner, EventObserver(::openDeeplink))
        viewModel.filterEvents.observe(viewLifecycleOwner, EventObserver(::openProductsList))
        viewModel.itemClickEvents.observe(viewLifecycleOwner, EventObserver(::openProductDetail))
        viewModel.similarEvents.observe(viewLifecycleOwner, EventObserver(::openSimilarProducts))
        // Notices, such as the one for a hidden product, as string resources.
        viewModel.errorMessages.observe(viewLifecycleOwner, EventObserver(::selectProductsTab))
    }

    /**
     * Throws if called outside the span from onCreateView to onDestroyView, when binding is null.
     */
    private fun requireBinding() = binding!!

    /**
     * A null result is ignored; otherwise the item id and action go to onLikeAction.
     */
    private fun onFilterSelected(result: ProductDetailResult?) {
        if (result != null) {
            viewModel.onLikeAction(result.itemId, result.action)
        }
    }

    /**
     * Opens the current category's sale view, with its title from a string resource.
     */
    private fun openCategory() {
        startActivity(
            CategoryActivity.factory.createIntent(
                requireContext(),
                categoryId = viewModel.category.categoryId,
                categoryName = getString(MessageType.saleTitle),
                isSaleCategory = true
            )
        )
    }

    /**
     * The segment id is an integer resource id resolved with getInteger; analytics and the brands
     * screen both get that resolved value.
     */
    private fun openSegmentBrand(item: HomeClickEvents.BrandSegmentClick) {
        analyticsUtils.sendEventWithValue(
            screen = AnalyticsScreen.HOME,
            event = AnalyticsEvent.BRAND_SEGMENT_CATEGORY_TAP,
            value = resources.getInteger(item.segmentId)
        )

        startActivity(
            SegmentBrandsActivity.createIntent(
                requireContext(),
                viewModel.category.categoryId,
                resources.getInteger(item.segmentId),
                getString(item.title)
            )
        )
    }

    /**
     * Resolves the category id resource once, and both the analytics event and the non-sale
     * category screen use that value.
     */
    private fun openRootCategory(item: HomeClickEvents.CategoryNavItem) {
        val rootCategoryId = resources.getInteger(item.categoryId)
        analyticsUtils.sendEventWithValue(
            screen = AnalyticsScreen.HOME,
            event = AnalyticsEvent.ROOT_CATEGORY_TAP,
            value = rootCategoryId
        )

        startActivity(
            CategoryActivity.factory.createIntent(
                requireContext(),
                categoryId = rootCategoryId,
                categoryName = resources.getString(item.title),
                isSaleCategory = false
            )
        )
    }

    private fun openDeeplink(deeplinkResult: DeepLinkParser.DeepLink) {
        startActivity(deeplinkResult.intent)
    }

    private fun openProductsList(data: CategoryData) {
        startActivity(
            ProductsListActivity.createIntent(
                context = requireContext(),
                title = data.title,
                filters = data.filters
            )
        )
    }

    /**
     * Launched through the result launcher rather than startActivity, so the outcome returns to
     * onFilterSelected.
     */
    private fun openProductDetail(item: gartetra.trendy.network.model.Item) {
        val intent = ProductDetailActivity.launcher.createIntent(requireContext(), item.origin, item)
        productDetailLauncher.launch(intent)
    }

    private fun openSimilarProducts(item: gartetra.trendy.network.model.Item) {
        startActivity(SimilarProductsActivity.createIntent(requireContext(), item.itemId))
    }

    private fun updateProductList(list: List<HomepageListItem>) {
        listAdapter.submitList(list)
    }

    /**
     * Treats tabId as a string resource id and shows that text as a short toast.
     */
    private fun selectProductsTab(tabId: Int) {
        Toast.makeText(requireContext(), tabId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Exactly one view is visible: true shows the progress bar, false shows the list.
     */
    private fun toggleLoading(loading: Boolean) {
        requireBinding().recyclerView.isGone = loading
        requireBinding().progressBar.isGone = !loading
    }

    private fun openBrandSegments() {
        startActivity(BrandSegmentsActivity.createIntent(requireContext(), viewModel.category.categoryId))
    }
}
