/*
 * Shows the user's size systems in a list topped by a header, and lets them open one of them.
 * MySizesViewModel drives the screen: its list state sets what is visible and feeds the adapters,
 * and a tap on a row goes to the view model, which sends the chosen system back through
 * selectedSizeSystem so that MySizesListActivity is launched for a result. The error view is
 * inflated from a ViewStub only when it is first needed. The view model is told each time the
 * screen resumes and each time the list screen returns.
 */
package gartetra.trendy.ui.profile.mysizes

import app.sizes.HeaderAdapter
import app.sizes.SizeSystemsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EmptyStateBinding
import app.binding.RecyclerStubBinding
import design.DrawableResources
import gartetra.trendy.network.model.SizeSystem
import gartetra.trendy.ui.profile.mysizes.list.MySizesListActivity
import app.res.MessageType
import app.events.EventObserver
import app.result.ListState
import sizes.MySizesViewModel

class MySizesActivity : MySizesBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MySizesActivity::class.java)
        }
    }

    private lateinit var binding: RecyclerStubBinding
    private val viewModel: MySizesViewModel by viewModels()
    private val headerAdapter = HeaderAdapter()
    private lateinit var sizeSystemsAdapter: SizeSystemsAdapter

    /**
     * This is a property initializer, so the launcher is registered while the activity is being
     * constructed. Registration must happen before the activity reaches STARTED.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResultReceived(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerStubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.sectionFooter.bottomToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(MessageType.MY_SIZES_TITLE)
        }
        setupRecyclerView()
        // The listener is attached before any state arrives. Making the stub visible inflates it
        // and calls bindErrorView, so the error view is bound only at that moment.
        binding.emptyStub.setOnInflateListener(::bindErrorView)
        // This call comes after setupRecyclerView because updateUi uses the lateinit
        // sizeSystemsAdapter, which must already be assigned.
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
        viewModel.onResume()
    }

    private fun setupRecyclerView() {
        // Row taps go straight to the view model. Navigation happens only when selectedSizeSystem
        // emits.
        sizeSystemsAdapter = SizeSystemsAdapter(viewModel::onSizeSystemClick)
        with(binding.list) {
            layoutManager = LinearLayoutManager(this@MySizesActivity)
            adapter = ConcatAdapter(headerAdapter, sizeSystemsAdapter)
            setHasFixedSize(true)
        }
    }

    private fun observeViewModel() {
        viewModel.listState.observe(this) {
            updateUi(it)
        }
        viewModel.selectedSizeSystem.observe(this, EventObserver { sizeSystem: SizeSystem ->
            openSizeList(sizeSystem)
        })
    }

    /**
     * Each view's visibility is chosen by its own type check on the state. The list shows only for
     * ListState.Value, and the stub only for ListState.Failure.
     */
    private fun updateUi(state: ListState<List<SizeSystem>>) {
        binding.emptyStub.visibility = if (state is ListState.Failure) View.VISIBLE else View.GONE
        binding.sectionProgress.visibility = if (state is ListState.Success) View.VISIBLE else View.GONE
        binding.list.visibility = if (state is ListState.Value) View.VISIBLE else View.GONE
        // The header shows only when the value is non-null and non-empty. An empty list hides it,
        // while the empty list is still submitted below.
        headerAdapter.setVisible(!state.value.isNullOrEmpty())
        sizeSystemsAdapter.submitList(state.value)
    }

    private fun openSizeList(sizeSystem: SizeSystem) {
        activityResultLauncher.launch(MySizesListActivity.createIntent(this, sizeSystem))
    }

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

    /**
     * The result's code and data are not read, so any return from the list screen notifies the
     * view model.
     */
    private fun onResultReceived(result: ActivityResult) {
        viewModel.onResultReceived()
    }
}
