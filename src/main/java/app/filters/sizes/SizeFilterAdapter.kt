/*
 * Adapter for the size filter list. It diffs rows with FilterItemDiff, uses each row's layout
 * resource id as its view type, and inflates that same layout in the matching create method. Click
 * handlers are attached once, when a holder is created, and report to the listener: clear calls
 * onFilterCleared, apply sends the filters of the size rows in the list, and a size row sends its
 * own filter.
 */
package app.filters.sizes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.filters.sizes.ProductsController.FilterListener as AllSizesListener
import app.res.LayoutIds

class SizeFilterAdapter(private val listener: AllSizesListener?) :
    ListAdapter<FilterListItem, RecyclerView.ViewHolder>(FilterListItem.FilterItemDiff) {
    companion object {
        val sizeViewType = LayoutIds.item_size

        private val applyViewType = LayoutIds.item_size_apply

        private val clearViewType = LayoutIds.item_size_clear
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            sizeViewType -> createSizeViewHolder(parent)
            applyViewType -> createApplyViewHolder(parent)
            clearViewType -> createClearViewHolder(parent)
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only size rows carry data to bind; apply and clear rows are static layouts.
        when (val filterListItem = getItem(position)) {
            is FilterListItem.SizeItem -> (holder as SizeViewHolder).bind(filterListItem)
            else -> Unit
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Exhaustive over the sealed class, so a new row type fails to compile here until it is
        // given a view type.
        return when (val filterListItem = getItem(position)) {
            is FilterListItem.SizeItem -> sizeViewType
            FilterListItem.ApplyItem -> applyViewType
            FilterListItem.ClearItem -> clearViewType
        }
    }

    //-------------------------------------------------------------------------

    private fun createClearViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(clearViewType, parent, false)
        val holder = AllSizesHolder(view)

        holder.setSafeClickListener(holder.button) {
            listener?.onFilterCleared()
        }
        return holder
    }

    private fun createApplyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(applyViewType, parent, false)
        val holder = EmptyHolder(view)

        holder.setSafeClickListener {
            // Takes every size row in currentList at click time, not a selected subset; a list
            // with no size rows sends an empty list.
            val checkedSizes = currentList
                .filterIsInstance<FilterListItem.SizeItem>()
                .map { sizeItem -> sizeItem.filter }

            listener?.onFiltersUpdated(checkedSizes)
        }
        return holder
    }

    private fun createSizeViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(sizeViewType, parent, false)
        val holder = SizeViewHolder(view)

        // With no listener, size rows get no click handler at all.
        if (listener != null) {
            holder.setSafeClickListener { position ->
                val sizeItem = getItem(position) as FilterListItem.SizeItem
                listener.onFilterSelected(sizeItem.filter)
            }
        }
        return holder
    }
}
