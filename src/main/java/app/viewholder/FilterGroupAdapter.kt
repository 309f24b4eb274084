/*
 * Shows filter groups in a RecyclerView, each row either a text pair (group name plus a summary of
 * its active filters) or a single icon. getItemViewType picks the row kind from iconResource, so
 * one tagType test decides both which holder onCreateViewHolder inflates and which bind method
 * runs. Binding reads the shared filtersHolder for each row's activated state and summary label.
 * Callers load rows with setGroups and receive row clicks through listener.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding2.dispatchSafeClick

import app.res.LayoutIds
import app.res.StringResources

import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.FilterGroup

import app.drawables.DrawableResources

class FilterGroupAdapter(
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_TEXT = 0
        private const val VIEW_TYPE_ICON = 1

        // Tag type of the price group, labelled by its min/max bounds
        private const val TAG_PRICE = -1
        // Tag type of the group shown as an icon
        private const val TAG_FAVORITE = -2

        // Marks a group that has no icon and is shown as text
        private const val NO_ID = -1
    }

    /**
     * Backing rows. Positions from binding and clicks index into this list, so it must match what
     * the RecyclerView last saw.
     */
    private val groups: MutableList<FilterGroup> = mutableListOf()

    var listener: FilterGroupClickListener? = null

    /**
     * Shared source of active tags and price bounds. Replacing it affects only rows bound
     * afterwards.
     */
    var filtersHolder = ProductFiltersHolder()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            VIEW_TYPE_TEXT -> TextPairViewHolder(inflater.inflate(LayoutIds.itemFilterGroupText, parent, false))
            VIEW_TYPE_ICON -> ImageViewHolder(inflater.inflate(LayoutIds.itemFilterGroupIcon, parent, false))
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }

        // The click hook is attached once per holder, but onGroupClicked reads listener at click
        // time, so a later listener change still takes effect.
        holder.dispatchSafeClick(listener = this::onGroupClicked)

        return holder
    }

    private fun onGroupClicked(position: Int) {
        listener?.onFilterGroupClick(groups[position], position)
    }

    /**
     * Only TAG_FAVORITE groups get a drawable. Every other tag yields NO_ID, which getItemViewType
     * turns into a text row.
     */
    private fun iconResource(group: FilterGroup): Int {
        return when (group.tagType) {
            TAG_FAVORITE -> DrawableResources.filterGroupIcon
            else -> NO_ID
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = groups[position]
        // Re-derives the view type rather than checking the holder class, relying on the same
        // iconResource result that chose the holder in onCreateViewHolder.
        when (getItemViewType(position)) {
            VIEW_TYPE_TEXT -> bindTextHolder(holder as TextPairViewHolder, group)
            VIEW_TYPE_ICON -> bindIconHolder(holder as ImageViewHolder, group)
        }
    }

    private fun bindIconHolder(holder: ImageViewHolder, group: FilterGroup) {
        val resId = iconResource(group)
        holder.imageView.setImageResource(resId)
        holder.imageView.isActivated = filtersHolder.isTagActive(group.tagType)
    }

    private fun bindTextHolder(holder: TextPairViewHolder, group: FilterGroup) {
        holder.titleView.text = group.name
        holder.subtitleView.text = labelFor(holder.subtitleView.context, group)
        holder.subtitleView.isActivated = filtersHolder.isTagActive(group.tagType)
    }

    /**
     * Builds the summary for an active tag. Inactive tags and empty filter sets fall through to
     * filterNotSet.
     */
    private fun labelFor(context: Context, group: FilterGroup): CharSequence {
        if(filtersHolder.isTagActive(group.tagType)) {
            if(group.tagType == TAG_PRICE) {
                filtersHolder.run {
                    // A bound of -1 counts as unset, the same as null. For example, minPrice 100
                    // with maxPrice -1 gives priceFrom with 100, while 100 and 500 give
                    // priceRange.
                    val lowBarrier = minPrice?.takeIf { it != -1 }
                    val highBarrier = maxPrice?.takeIf { it != -1 }
                    return when {
                        highBarrier == null && lowBarrier != null -> context.getString(
                            StringResources.priceFrom,
                            lowBarrier)
                        lowBarrier == null && highBarrier != null -> context.getString(
                            StringResources.priceTo,
                            highBarrier)
                        lowBarrier != null && highBarrier != null -> context.getString(
                            StringResources.priceRange,
                            lowBarrier,
                            highBarrier)
                        else -> context.getString(StringResources.filterNotSet)
                    }
                }
            }
            val filters = filtersHolder.getFiltersForTag(group.tagType)
            // One filter shows its name, or its id when the name is null. Three filters show
            // "(3)".
            if (filters.size == 1) {
                val firstFilter = filters.iterator().next()
                return firstFilter.name ?: firstFilter.id
            } else if (filters.size > 1) {
                return "(${filters.size})"
            }
        }
        return context.getString(StringResources.filterNotSet)
    }

    override fun getItemViewType(position: Int): Int {
        return when (iconResource(groups[position])) {
            NO_ID -> VIEW_TYPE_TEXT
            else -> VIEW_TYPE_ICON
        }
    }

    override fun getItemCount(): Int = groups.size

    fun setGroups(groups: List<FilterGroup>?) {
        // A null list is ignored, leaving the current rows in place.
        if (groups == null) return
        this.groups.clear()
        this.groups.addAll(groups)
    }
}
