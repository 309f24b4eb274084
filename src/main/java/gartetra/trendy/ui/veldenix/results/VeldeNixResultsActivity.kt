/*
 * Shows visual-search results by starting either a photo upload from a file URI or a bound lookup
 * for a known image id, then listing the detected bounds in a horizontal strip and matching
 * products in a two-column grid. Data flows from VeldeNixResultsViewModel through LiveData
 * observers registered in onCreate into BoundsAdapter and SortController. User actions in those
 * adapters are routed back into view model calls. One ResultsState value decides which progress,
 * upload, loading and error views are shown. Product detail opens through an activity-result
 * launcher, and its result is handed back to the view model.
 */
package gartetra.trendy.ui.veldenix.results

import app.veldenix.sort.BoundsAdapter
import app.veldenix.sort.SortController
import app.binding2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gartetra.trendy.ui.productdetail.ProductDetailResultContract
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.GridSpacingDecoration
import design.DrawableResources
import gartetra.trendy.lib.ui.FadingNotice
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.VeldeNixBound
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.similar.SimilarProductsActivity
import javax.inject.Inject
import app.filters.sizes.BaseItemViewHolder
import app.res.DimenResources
import app.res.LayoutIds
import app.res.MessageType
import app.res.ViewIds
import app.result.ItemAction
import app.events.EventObserver as LiveDataObserver
import app.talritra.ProductEvent
import app.talritra.SortMethod
import app.talritra.VeldeNixError
import app.veldenix.SimilarProductsResult
import search.ui.SpacingItemDecoration
import app.analytics.AnalyticsScreen

/**
 * Hilt injects analyticsUtils during super.onCreate, so the field is set before onResume reads it.
 */
@AndroidEntryPoint
class VeldeNixResultsActivity : VeldeNixResultsBaseActivity() {

    @Inject
    lateinit var analyticsUtils: AnalyticsTracker

    /**
     * uploadProgress shows the numeric progress of a photo upload, while loadingProgress is only
     * toggled on and off by the Loading state.
     */
    private lateinit var uploadProgress: ProgressBar
    private lateinit var loadingProgress: ProgressBar

    private lateinit var progressLayout: View
    private lateinit var errorLayout: View
    private lateinit var errorIcon: ImageView
    private lateinit var errorTitle: TextView
    private lateinit var errorText: TextView
    private lateinit var retryButton: Button

    /**
     * Horizontal strip of bounds; boundsHolder is the container that showError hides for
     * DISABLED_VS.
     */
    private lateinit var bounds: RecyclerView
    private lateinit var boundsHolder: View

    private lateinit var products: RecyclerView

    private lateinit var boundsAdapter: BoundsAdapter
    /**
     * Product grid adapter whose sortPending flag gates onProductsLoaded and whose reset runs
     * whenever the selected bound or sort method changes.
     */
    private lateinit var productsAdapter: SortController

    private lateinit var hideNotice: FadingNotice

    private val viewModel: VeldeNixResultsViewModel by viewModels()

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; a
     * null result is dropped in onSaveRequested.
     */
    private val productDetailLauncher = registerForActivityResult(ProductDetailResultContract()) {
        onSaveRequested(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_visual_search_results)

        uploadProgress = findViewById(ViewIds.upload_progress_bar)
        loadingProgress = findViewById(ViewIds.loading_progress_bar)

        progressLayout = findViewById(ViewIds.loading_progress)
        errorLayout = findViewById(ViewIds.error_layout)
        errorIcon = findViewById(ViewIds.error_view_icon)
        errorTitle = findViewById(ViewIds.error_view_title)
        errorText = findViewById(ViewIds.error_view_text)
        retryButton = findViewById(ViewIds.btn_retry_products)

        bounds = findViewById(ViewIds.bounds)
        boundsHolder = findViewById(ViewIds.bounds_holder)

        products = findViewById(ViewIds.products)
        hideNotice = findViewById(ViewIds.notice)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The file URI takes priority when both extras are present; the image id defaults to -1
        // and must be positive, so an intent with only imageId 0 reaches the throw and the
        // activity crashes in onCreate.
        val fileUri = intent.getStringExtra(KEY_FILE_URI)
        val imageId = intent.getLongExtra(KEY_IMAGE_ID, -1L)
        if (fileUri != null) {
            // These loads start before the observers below are attached, which is harmless because
            // LiveData hands each observer the latest value once the activity is started.
            viewModel.uploadPhoto(fileUri)
        } else if (imageId > 0) {
            viewModel.loadBounds(imageId)
        } else {
            throw IllegalStateException("Supported parameter is missing.")
        }

        boundsAdapter = BoundsAdapter(viewModel)
        bounds.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        bounds.setHasFixedSize(true)
        bounds.adapter = boundsAdapter

        productsAdapter = SortController(viewModel).apply {
            setSpanCount(2)
        }

        // Listener for products in the main grid; each callback forwards to its own view model
        // method.
        productsAdapter.setItemClickListener(object : BaseItemViewHolder.ItemActionListener {
            override fun onItemClicked(item: Item) {
                viewModel.onProductClick(item)
            }

            override fun onItemSelected(item: Item) {
                viewModel.onSimilarButtonClick(item)
            }

            override fun onItemReactionChanged(item: Item, action: ItemAction) {
                viewModel.onItemAction(item, action)
            }
        })

        // Separate listener for items shown inside a similar-products result, routed to the
        // onSimilar* view model methods instead of the main-grid ones.
        productsAdapter.setSimilarAfterClickListener(object : BaseItemViewHolder.ItemActionListener {
            override fun onItemClicked(item: Item) {
                viewModel.onSimilarProductClick(item)
            }

            override fun onItemSelected(item: Item) {
                viewModel.onSimilarRequested(item)
            }

            override fun onItemReactionChanged(item: Item, action: ItemAction) {
                viewModel.onSimilarItemAction(item, action)
            }
        })

        val spanCount = productsAdapter.spanCount
        val gridLayoutManager = GridLayoutManager(this, spanCount).apply {
            // Lets the adapter decide how many of the grid's columns each position occupies.
            spanSizeLookup = productsAdapter.spanSizeLookup
        }

        products.layoutManager = gridLayoutManager
        products.adapter = productsAdapter

        val productSpacing = resources.getDimensionPixelSize(DimenResources.products_spacing)
        products.addItemDecoration(GridSpacingDecoration(productSpacing))

        val boundSpacing = resources.getDimensionPixelSize(DimenResources.bounds_spacing)
        bounds.addItemDecoration(SpacingItemDecoration(boundSpacing))

        // State streams such as bounds, upload progress, view state and offers are observed
        // directly, while navigation, messages and item events are wrapped in LiveDataObserver.
        viewModel.getUploadedItems().observe(this, ::onBoundsLoaded)

        viewModel.getUploadState().observe(this, ::onUploadProgress)
        viewModel.getSelectedBound().observe(this, ::onBoundSelected)

        viewModel.getViewState().observe(this, ::onStateChanged)

        viewModel.getSelectedProduct().observe(this, LiveDataObserver(::openProductDetail))
        viewModel.getSimilarButtonClick().observe(this, LiveDataObserver(::openSimilarProducts))

        viewModel.getMessages().observe(this, LiveDataObserver(::showNotice))

        viewModel.getSimilarItems().observe(this, LiveDataObserver(::onProductResult))
        viewModel.getSortMethod().observe(this, ::onFilterApplied)
        viewModel.getOffers().observe(this, ::onProductsLoaded)

        viewModel.getDislikeEvent().observe(this, LiveDataObserver(::onProductEvent))
        viewModel.getRetryItemEvent().observe(this, LiveDataObserver(::highlightItem))

        viewModel.getResultEvent().observe(this, LiveDataObserver(::onSaveResult))
    }

    /**
     * The Up arrow simply finishes this activity instead of navigating to a parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the similar-products or product-detail
        // screens, before the screen view is reported.
        viewModel.loadPendingSimilarItems()

        analyticsUtils.sendScreenView(AnalyticsScreen.VISUAL_SEARCH_RESULTS)
    }

    /**
     * Sets sortPending before adding, so only the first offer list that arrives while the flag is
     * false reaches the adapter and later lists are ignored until it is false again.
     */
    private fun onProductsLoaded(it: List<Item>) {
        if (!productsAdapter.sortPending) {
            productsAdapter.sortPending = true
            productsAdapter.addItems(it)
        }
    }

    private fun onProductEvent(it: ProductEvent) {
        productsAdapter.hideProduct(it.itemId, it.hide)
    }

    /**
     * Passes a null action, unlike onSaveResult, which applies the action returned from product
     * detail.
     */
    private fun highlightItem(item: Item) {
        productsAdapter.refreshItemLikeState(item.itemId, null)
    }

    private fun onSaveResult(result: ProductDetailResultContract.ProductDetailResult) {
        productsAdapter.refreshItemLikeState(result.itemId, result.action)
    }

    private fun onBoundsLoaded(boundList: List<VeldeNixBound>) {
        boundsAdapter.setBounds(boundList)
    }

    private fun onUploadProgress(uploadProgress: Int) {
        this.uploadProgress.progress = uploadProgress
    }

    /**
     * Marks the new bound as selected in the strip and resets the product grid for it.
     */
    private fun onBoundSelected(bound: VeldeNixBound) {
        boundsAdapter.setSelectedBoundId(bound.boundId)
        productsAdapter.reset()
    }

    /**
     * For example, Uploading shows progressLayout and uploadProgress and hides loadingProgress and
     * errorLayout; Error hides all three progress views.
     */
    private fun onStateChanged(state: ResultsState) {
        progressLayout.visibility = if (
            state == ResultsState.Loading ||
            state == ResultsState.Uploading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        uploadProgress.visibility = if (state == ResultsState.Uploading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        loadingProgress.visibility = if (state == ResultsState.Loading) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Error carries a payload and is matched by type, whereas Loading and Uploading are
        // compared by equality.
        if (state is ResultsState.Error) {
            errorLayout.visibility = View.VISIBLE
            showError(state.error)
        } else {
            errorLayout.visibility = View.GONE
        }
    }

    private fun openProductDetail(item: Item) {
        val intent = ProductDetailActivity.createIntent(this, item.origin, item)
        productDetailLauncher.launch(intent)
    }

    private fun openSimilarProducts(item: Item) {
        startActivity(SimilarProductsActivity.createIntent(this, item.itemId))
    }

    private fun showNotice(stringId: Int) {
        hideNotice.showText(stringId)
    }

    private fun onProductResult(result: SimilarProductsResult) {
        productsAdapter.setSimilarItems(result.itemId, result.similarItems)
    }

    private fun onFilterApplied(sortMethod: SortMethod?) {
        sortMethod?.let {
            productsAdapter.selectSortMethod(it)
            productsAdapter.reset()
        }
    }

    /**
     * BOUNDS_ERROR, NO_PRODUCTS and DISABLED_VS get the empty-state icon; PRODUCTS_ERROR and
     * UPLOAD_ERROR fall to the error icon.
     */
    private fun showError(error: VeldeNixError) {
        val icon = when (error) {
            VeldeNixError.BOUNDS_ERROR,
            VeldeNixError.NO_PRODUCTS,
            VeldeNixError.DISABLED_VS -> DrawableResources.emptyStateIcon
            else -> DrawableResources.errorStateIcon
        }
        errorIcon.setImageResource(icon)

        // Used as an expression without else, so this when must cover every VeldeNixError
        // value. Adding a value breaks compilation until a title is chosen here.
        val title = when (error) {
            VeldeNixError.BOUNDS_ERROR -> MessageType.boundsErrorTitle
            VeldeNixError.NO_PRODUCTS -> MessageType.noProductsTitle
            VeldeNixError.DISABLED_VS -> MessageType.disabledVsTitle
            VeldeNixError.PRODUCTS_ERROR -> MessageType.productsErrorTitle
            VeldeNixError.UPLOAD_ERROR -> MessageType.uploadErrorTitle
        }
        errorTitle.setText(title)

        // DISABLED_VS gets its own body text and every other error gets the default text.
        val text = when (error) {
            VeldeNixError.DISABLED_VS -> MessageType.disabledVsText
            else -> MessageType.defaultErrorText
        }
        // The body text is visible only for BOUNDS_ERROR, UPLOAD_ERROR and DISABLED_VS; for
        // NO_PRODUCTS and PRODUCTS_ERROR it is set but hidden.
        errorText.isVisible = error == VeldeNixError.BOUNDS_ERROR
            || error == VeldeNixError.UPLOAD_ERROR
            || error == VeldeNixError.DISABLED_VS
        errorText.setText(text)

        // Retry is offered only when loading products failed.
        retryButton.isVisible = error == VeldeNixError.PRODUCTS_ERROR

        // Each showError call replaces the previous click listener rather than adding another one.
        retryButton.setOnClickListener {
            onRetryClicked(it)
        }

        // The bounds strip is hidden only for DISABLED_VS and shown for every other error.
        boundsHolder.isVisible = error != VeldeNixError.DISABLED_VS
    }

    private fun onRetryClicked(view: View) {
        viewModel.retryProducts()
    }

    private fun onSaveRequested(result: ProductDetailResultContract.ProductDetailResult?) {
        if (result != null) {
            viewModel.onResultSelected(result)
        }
    }

    /**
     * Each factory sets exactly one extra, matching one branch of the check in onCreate; an image
     * id passed here must be positive or onCreate throws.
     */
    companion object IntentFactory {
        private const val KEY_FILE_URI = "fileUri"
        private const val KEY_IMAGE_ID = "imageId"

        fun createImageIntent(context: Context, imageId: Long): Intent {
            val intent = Intent(context, VeldeNixResultsActivity::class.java)
            intent.putExtra(KEY_IMAGE_ID, imageId)
            return intent
        }

        fun createFileUriIntent(context: Context, fileUri: Uri): Intent {
            val intent = Intent(context, VeldeNixResultsActivity::class.java)
            // The URI is stored as a string because onCreate reads it back with getStringExtra.
            intent.putExtra(KEY_FILE_URI, fileUri.toString())
            return intent
        }
    }
}
