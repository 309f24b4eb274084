/*
 * Shows the brand segments of one category and switches between the list, a spinner and an info
 * panel for empty or error results. The view model drives the screen: the activity subscribes to
 * its segment list, its load state and its navigation events, and it sends segment clicks and
 * retries back to it. A segment click goes to the view model first, which then emits the event
 * that opens the segment's brands. Screen views are reported on every resume.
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
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import commonres.DrawableResources
import app.events.EventObserver
import app.res.LayoutIds
import app.res.MessageType
import app.res.ViewIds
import gartetra.trendy.network.model.BrandSegment
import ui.brands.BrandSegmentsAdapter
import ui.brands.BrandSegmentsViewModel
import ui.brands.LoadState

class BrandSegmentsActivity : InjectedBrandsActivity() {

    private lateinit var list: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var infoView: ViewGroup
    private lateinit var infoViewTitle: TextView
    private lateinit var infoViewDescription: TextView
    private lateinit var infoViewIcon: ImageView
    private lateinit var infoViewButton: Button

    private lateinit var adapter: BrandSegmentsAdapter

    private val viewModel: BrandSegmentsViewModel by viewModels()

    companion object {

        // Starts this screen with the category id stored under the extra key "categoryId".
        fun createIntent(context: Context, categoryId: Int): Intent =
            Intent(context, BrandSegmentsActivity::class.java).putExtra("categoryId", categoryId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activityBrandSegments)

        // The observers are registered before the lateinit views below are assigned. This works
        // because LiveData only sends values once the lifecycle is at least started, which happens
        // after onCreate returns.
        observeViewModel()
        setupToolbar()

        list = findViewById(ViewIds.list)
        progressBar = findViewById(ViewIds.progressBar)
        infoView = findViewById(ViewIds.infoView)
        infoViewTitle = findViewById(ViewIds.infoViewTitle)
        infoViewDescription = findViewById(ViewIds.infoViewDescription)
        infoViewIcon = findViewById(ViewIds.infoViewIcon)
        infoViewButton = findViewById(ViewIds.infoViewButton)

        // Tells RecyclerView that changes to the list contents never change its own size, so it
        // can skip a full relayout.
        list.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        list.layoutManager = layoutManager
        adapter = BrandSegmentsAdapter().apply {
            // Clicks go to the view model rather than straight to navigation, so opening the next
            // screen depends only on its navigation event.
            setOnSegmentClickListener(viewModel::onSegmentClicked)
        }
        list.adapter = adapter
        list.addItemDecoration(DividerItemDecoration(list.context, layoutManager.orientation))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This id comes from the up arrow that setupToolbar enables, so tapping it closes the
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.setTitle(MessageType.toolbarTitle)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
    }

    private fun observeViewModel() {
        viewModel.segments.observe(this, ::updateSegments)
        viewModel.uiState.observe(this, ::renderLoadState)
        // Navigation uses its own event stream, separate from the list and state streams, and each
        // event opens the next screen.
        viewModel.navigationEvent.observe(this, EventObserver { segment: BrandSegment -> openSegmentBrands(segment) })
    }

    private fun updateSegments(segments: List<BrandSegment>) {
        adapter.submitList(segments)
    }

    private fun renderLoadState(state: LoadState) {
        // Update UI depending on the current state
        list.isVisible = state == LoadState.CONTENT
        progressBar.isVisible = state == LoadState.LOADING
        infoView.isVisible = state == LoadState.ERROR || state == LoadState.EMPTY
        // Only ERROR and EMPTY refill the shared info panel. For example, ERROR shows the error
        // icon and a retry button, while EMPTY shows the empty icon and hides the button. Any
        // other state changes only the visibility set above.
        when (state) {
            LoadState.ERROR -> showErrorState()
            LoadState.EMPTY -> showEmptyState()
            else -> {}
        }
    }

    private fun showEmptyState() {
        infoViewIcon.setImageResource(DrawableResources.emptyIcon)
        infoViewTitle.setText(MessageType.emptyTitle)
        infoViewDescription.setText(MessageType.emptyDescription)
        infoViewButton.isVisible = false
    }

    private fun showErrorState() {
        infoViewIcon.setImageResource(DrawableResources.errorIcon)
        infoViewTitle.setText(MessageType.errorTitle)
        infoViewDescription.setText(MessageType.errorDescription)
        infoViewButton.isVisible = true
        infoViewButton.setText(MessageType.retry)
        // A new listener is set each time the error state is shown, replacing the previous one.
        infoViewButton.setOnClickListener(::onRetryClicked)
    }

    /**
     * The unused view parameter is needed so this function can be passed as a
     * View.OnClickListener.
     */
    private fun onRetryClicked(view: View) {
        viewModel.onRetry()
    }

    private fun openSegmentBrands(segment: BrandSegment) {
        // The next screen gets the category id from the view model, plus the id and name of the
        // clicked segment.
        startActivity(
            SegmentBrandsActivity.createIntent(
                this,
                viewModel.categoryId,
                segment.segmentId,
                segment.name
            )
        )
    }
}
