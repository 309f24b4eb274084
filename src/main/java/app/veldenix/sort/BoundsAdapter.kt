/*
 * Supplies RecyclerView rows for the visual search bounds, built from the bounds list and an
 * optional selected bound id. Each setter rebuilds the items, diffs them against the old list and
 * dispatches the changes to the adapter. A click on a bound row is passed to the view model. A
 * payload containing "boundSelectionChanged" updates only the selection look. The view types are
 * the layout resource ids themselves, so onCreateViewHolder inflates the viewType directly.
 */
package app.veldenix.sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.res.LayoutIds
import gartetra.trendy.network.model.VeldeNixBound
import gartetra.trendy.ui.veldenix.results.VeldeNixResultsViewModel

class BoundsAdapter(private val viewModel: VeldeNixResultsViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var selectedBoundId: Int? = null
    /**
     * Four placeholder rows show until the first setBounds call. updateItems adds only BoundItems,
     * so after that call placeholders never return, even for an empty bounds list.
     */
    private var items: List<AdapterItem> = List(4) { AdapterItem.PlaceholderItem }
    private var bounds: List<VeldeNixBound> = emptyList()

    fun setBounds(value: List<VeldeNixBound>) {
        bounds = value
        updateItems()
    }

    fun setSelectedBoundId(selectedBoundId: Int?) {
        this.selectedBoundId = selectedBoundId

        updateItems()
    }

    private fun updateItems() {
        val newItems = ArrayList<AdapterItem>()

        bounds.forEach {
            // A null selected id leaves every row unselected. With id 7, only the bound whose
            // boundId equals 7 is selected.
            val selected = selectedBoundId?.let { boundId -> it.boundId == boundId }
                ?: false

            newItems.add(AdapterItem.BoundItem(it, selected))
        }

        // The diff must run against the old items before they are replaced. Dispatching after the
        // swap means the adapter already reports the new list during the update callbacks.
        val diffResult = DiffUtil.calculateDiff(ResultsDiffCallback(items, newItems))

        items = newItems

        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The when covers both subclasses of the sealed AdapterItem, so no else branch is needed.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is AdapterItem.BoundItem -> viewTypeBound

        AdapterItem.PlaceholderItem -> viewTypePlaceholder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        if (viewType == viewTypeBound) {
            (holder as BoundViewHolder).bind(items[position] as AdapterItem.BoundItem)

        } else if (viewType == viewTypePlaceholder) {
            (holder as AlphaViewHolder).applyFadeAlpha(position)
        }

    }

    // handle 'partial ViewHolder binding' in the bound/selected views to support smooth animations
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The lightweight path runs only when this exact string is among the payloads. Otherwise
        // super falls back to the full two-argument onBindViewHolder.
        if (payloads.contains("boundSelectionChanged")) {
            (holder as BoundViewHolder).applySelection(items[position] as AdapterItem.BoundItem)

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        viewTypeBound -> createBoundViewHolder(parent)

        viewTypePlaceholder -> createPlaceholderViewHolder(parent)

        else -> throw IllegalStateException("Unknown viewType: $viewType")
    }

    private fun createBoundViewHolder(parent: ViewGroup): BoundViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is a layout id, so it is inflated as is.
        val resultView = inflater.inflate(viewTypeBound, parent, false)
        val holder = BoundViewHolder(resultView)

        // The listener passes the clicked row position to selectBoundAt.
        holder.setSafeClickListener { selectBoundAt(it) }

        return holder
    }

    private fun createPlaceholderViewHolder(parent: ViewGroup): AlphaViewHolder {
        return AlphaViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewTypePlaceholder, parent, false)
        )
    }

    private fun selectBoundAt(position: Int) {
        // This cast holds because the click listener is attached only to bound holders.
        val bound = items[position] as AdapterItem.BoundItem

        viewModel.onBoundClick(bound.bound)
    }

    override fun getItemCount() = items.size

    sealed class AdapterItem {
        data class BoundItem(val bound: VeldeNixBound, val selected: Boolean) : AdapterItem()

        object PlaceholderItem : AdapterItem()
    }

    private companion object {

        val viewTypeBound = LayoutIds.boundItem

        val viewTypePlaceholder = LayoutIds.boundPlaceholderItem
    }
}
