/*
 * Shows the size items of a single size system in a three-column grid that loads more items as the
 * user scrolls. The screen title comes from viewModel.sizeSystem. Tapping an item calls
 * viewModel.toggleSize, and reaching the end of the grid calls viewModel.loadMore. Two LiveData
 * streams flow back from the view model: items sets which views are visible and fills the adapter,
 * and loading is passed to the scroll listener. A retry on the lazily inflated error view calls
 * viewModel.retry.
 */
package gartetra.trendy.ui.profile.mysizes.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.EmptyStateBinding
import app.binding.RecyclerStubAltBinding
import design.DrawableResources
import gartetra.trendy.network.model.SizeSystem
import grid.GridSpanSizeLookup
import app.ui2.GridSpacingDecoration as SpacingItemDecoration
import app.paging.LoadMoreScrollListener
import app.res.DimenResources
import app.res.MessageType
import app.result.ListState
import sizeitems.SizeItemsAdapter

class MySizesListActivity : MySizesListBaseActivity() {

    companion object {
        private const val PARAM_SIZE_SYSTEM = "size_system"

        /**
         * The SizeSystem goes into the Intent as an extra under PARAM_SIZE_SYSTEM. For putExtra to
         * compile, it must be Parcelable or Serializable.
         */
        fun createIntent(context: Context, sizeSystem: SizeSystem): Intent {
            return Intent(context, MySizesListActivity::class.java).apply {
                putExtra(PARAM_SIZE_SYSTEM, sizeSystem)
            }
        }
    }

    private lateinit var binding: RecyclerStubAltBinding
    private lateinit var infiniteScrollListener: LoadMoreScrollListener
    private lateinit var adapter: SizeItemsAdapter
    private val viewModel: MySizesListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerStubAltBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.sectionFooter.bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(viewModel.sizeSystem.name)
        }
        setupRecyclerView()
        binding.emptyStub.setOnInflateListener(::bindErrorView)
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onInfoClicked()
    }

    private fun setupRecyclerView() {
        with(binding.list) {
            setHasFixedSize(true)
            // Inside with(binding.list), a bare adapter means the RecyclerView's own adapter. The
            // also block therefore uses the qualified this@ to store the same instance in the
            // activity's field, which updateUi and the span lookup both use.
            adapter = SizeItemsAdapter(viewModel::toggleSize).also { this@MySizesListActivity.adapter = it }
        }
        // The grid has 3 spans. The lookup receives that span count and the adapter, so the span
        // size of each position is computed from the adapter's contents.
        val layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = GridSpanSizeLookup(spanCount, this@MySizesListActivity.adapter)
        }
        binding.list.layoutManager = layoutManager
        // This anonymous subclass forwards load requests to the view model. setLoadingMore later
        // updates the same listener instance.
        infiniteScrollListener = object : LoadMoreScrollListener(layoutManager) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        }
        binding.list.addOnScrollListener(infiniteScrollListener)
        // The spacing is a dimension resource converted to whole pixels. The decoration uses it
        // together with the layout manager.
        val spacing = resources.getDimensionPixelSize(DimenResources.GRID_SPACING)
        binding.list.addItemDecoration(SpacingItemDecoration(layoutManager, spacing))
    }

    private fun observeViewModel() {
        viewModel.items.observe(this) {
            updateUi(it)
        }
        // The loading flag is forwarded to the scroll listener through setLoadPending.
        viewModel.loading.observe(this) {
            setLoadingMore(it)
        }
    }

    /**
     * Visibility follows the same type checks as on the parent screen. The list is shown only for
     * ListState.Value.
     */
    private fun updateUi(state: ListState<List<SizeListItem>>) {
        binding.emptyStub.visibility = if (state is ListState.Failure) View.VISIBLE else View.GONE
        binding.sectionProgress.visibility = if (state is ListState.Success) View.VISIBLE else View.GONE
        binding.list.visibility = if (state is ListState.Value) View.VISIBLE else View.GONE
        // The adapter field must be assigned before this runs, which is why onCreate calls
        // setupRecyclerView before observeViewModel.
        adapter.submitList(state.value)
    }

    private fun setLoadingMore(loading: Boolean) {
        infiniteScrollListener.setLoadPending(loading)
    }

    /**
     * This runs once, when the empty stub is inflated by being made visible. It sets the
     * empty-state image, texts and retry action.
     */
    private fun bindErrorView(viewStub: ViewStub, view: View) {
        with(EmptyStateBinding.bind(view)) {
            image.setImageResource(DrawableResources.EMPTY)
            title.setText(MessageType.EMPTY_TITLE)
            message.setText(MessageType.EMPTY_MESSAGE)
            button.setText(MessageType.RETRY)
            button.setOnClickListener(::onRetryClick)
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.retry()
    }
}
