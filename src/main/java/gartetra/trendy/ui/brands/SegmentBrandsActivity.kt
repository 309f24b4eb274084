/*
 * Shows the brands of one segment in a list and opens a product list for the brand the user taps.
 * The activity builds its views, forwards taps and retries to SegmentBrandsViewModel, and redraws
 * from three LiveData streams: the brand list, a load state that picks which of list, progress bar
 * or info panel is visible, and navigation events. createIntent supplies the extras, and the
 * toolbar title is read from the segmentName extra.
 */
package gartetra.trendy.ui.brands

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brands.BrandsAdapter
import ui.brands.LoadState as HomeViewModel
import ui.brands.SegmentBrandsViewModel
import design.DrawableResources
import app.events.EventObserver
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.SegmentBrand
import gartetra.trendy.ui.products.ProductsListActivity
import app.res.LayoutIds
import app.res.MessageType
import app.res.ViewIds

class SegmentBrandsActivity : InjectedSegmentBrandsActivity() {

    private lateinit var list: RecyclerView
    private lateinit var progressBar: ProgressBar

    private lateinit var infoView: ViewGroup
    private lateinit var infoViewTitle: TextView
    private lateinit var infoViewDescription: TextView
    private lateinit var infoViewIcon: ImageView
    private lateinit var infoViewButton: Button

    private lateinit var adapter: BrandsAdapter

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: SegmentBrandsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_segment_brands)

        // Observers are registered before the views are looked up, which works because LiveData
        // delivers values only once the activity is started, after onCreate has assigned every
        // lateinit field.
        observeViewModel()
        setupToolbar()

        list = findViewById(ViewIds.rv_recycler_view)
        progressBar = findViewById(ViewIds.pb_progress)

        infoView = findViewById(ViewIds.ll_info_view)
        infoViewTitle = findViewById(ViewIds.tv_info_view_title)
        infoViewDescription = findViewById(ViewIds.tv_info_view_description)
        infoViewIcon = findViewById(ViewIds.iv_info_view_icon)
        infoViewButton = findViewById(ViewIds.btn_info_view_button)

        // The list's own size does not depend on how many brands it holds, so item changes need no
        // full relayout.
        list.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager

        adapter = BrandsAdapter()
        // A tapped brand goes to the view model, which answers on navigationEvent and so reaches
        // openBrandProducts.
        adapter.setListener(viewModel::onBrandClicked)

        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(list.context, layoutManager.orientation))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only on first creation.
        viewModel.trackScreenView()
    }

    private fun showEmptyState() {
        infoViewIcon.setImageResource(DrawableResources.empty_state_icon)
        infoViewTitle.setText(MessageType.empty_brands_title)
        infoViewDescription.setText(MessageType.empty_brands_description)
        // Hidden explicitly because an earlier error state may have left the retry button visible.
        infoViewButton.visibility = View.GONE
    }

    private fun showErrorState() {
        infoViewIcon.setImageResource(DrawableResources.error_state_icon)
        infoViewTitle.setText(MessageType.error_title)
        infoViewDescription.setText(MessageType.error_description)
        infoViewButton.visibility = View.VISIBLE
        infoViewButton.setText(MessageType.retry)
        // Setting the listener again on each error replaces the previous one, so a tap calls
        // onRetry once.
        infoViewButton.setOnClickListener { onInfoButtonClick(it) }
    }

    private fun onInfoButtonClick(view: View) {
        viewModel.onRetry()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        // Set before setSupportActionBar; the title is null if the intent lacks segmentName.
        toolbar.title = intent.getStringExtra("segmentName")
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun observeViewModel() {
        viewModel.brands.observe(this, Observer { updateBrands(it) })
        viewModel.uiState.observe(this, Observer { updateViewState(it) })

        viewModel.navigationEvent.observe(this, EventObserver { openBrandProducts(it) })
    }

    private fun updateBrands(brands: List<SegmentBrand>) {
        adapter.submitList(brands)
    }

    /**
     * Each state shows one area. For example, LOADING shows only the progress bar, while ERROR
     * hides list and progress bar and fills the info panel with the retry button.
     */
    private fun updateViewState(state: HomeViewModel) {
        list.visibility = when {
            state == HomeViewModel.CONTENT -> View.VISIBLE
            else -> View.GONE
        }

        progressBar.visibility = when {
            state == HomeViewModel.LOADING -> View.VISIBLE
            else -> View.GONE
        }

        infoView.visibility = when {
            state == HomeViewModel.ERROR || state == HomeViewModel.EMPTY -> View.VISIBLE
            else -> View.GONE
        }

        when {
            state == HomeViewModel.ERROR -> showErrorState()
            state == HomeViewModel.EMPTY -> showEmptyState()
        }
    }

    /**
     * The product list is filtered by the category from the view model plus one search filter
     * built from the brand's seoId and name, and titled with the brand name.
     */
    private fun openBrandProducts(brand: SegmentBrand) {
        val filters = ProductFiltersHolder()
        filters.categoryId = viewModel.categoryId
        filters.addSearchFilter(Filter(brand.seoId, brand.name))

        val intent = ProductsListActivity.createIntent(this, brand.name, filters)
        startActivity(intent)
    }

    companion object {
        /**
         * Only segmentName is read in this class; the keys here must match what readers of this
         * intent expect.
         */
        fun createIntent(context: Context, categoryId: Int, segmentId: Int, segmentName: String): Intent = Intent(context, SegmentBrandsActivity::class.java)
                .putExtra("categoryId", categoryId)
                .putExtra("segmentId", segmentId)
                .putExtra("segmentName", segmentName)
    }
}
