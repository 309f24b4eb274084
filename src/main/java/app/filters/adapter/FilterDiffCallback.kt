/*
 * Tells DiffUtil how two FilterItem lists relate when the adapter swaps rows. Filter and category
 * rows match by filter id, and headers match by label. Any two active tags rows count as the same
 * row, so that row is updated in place rather than removed and inserted again. Contents compare
 * the fields each row shows, and a changed active tags row carries a fixed payload.
 */
package app.filters.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffCallback pro filtry.
 */
internal class FilterDiffCallback(private val oldList: List<FilterItem>, private val newList: List<FilterItem>) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is FilterItem.DefaultItem && newItem is FilterItem.DefaultItem) {
            oldItem.filter.id == newItem.filter.id
        } else if (oldItem is FilterItem.CategoryItem && newItem is FilterItem.CategoryItem) {
            oldItem.filter.id == newItem.filter.id
        } else if (oldItem is FilterItem.HeaderItem && newItem is FilterItem.HeaderItem) {
            oldItem.label == newItem.label
        } else {
            // Rows of different kinds never match. The only same-kind case left here is two active
            // tags rows, and those always match.
            oldItem is FilterItem.ActiveTagsItem && newItem is FilterItem.ActiveTagsItem
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is FilterItem.ActiveTagsItem && newItem is FilterItem.ActiveTagsItem) {
            // The active tags row gets this constant payload; every other kind uses the base class
            // result.
            PAYLOAD_TAGS_CHANGED
        } else {
            super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so two headers reaching
     * the final branch already share a label and count as unchanged.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return if (oldItem is FilterItem.DefaultItem && newItem is FilterItem.DefaultItem) {
            // Selection counts as content, so toggling a filter rebinds that row without moving
            // it.
            oldItem.filter.name == newItem.filter.name && oldItem.filter.itemCount == newItem.filter.itemCount && oldItem.selected == newItem.selected
        } else if (oldItem is FilterItem.CategoryItem && newItem is FilterItem.CategoryItem) {
            oldItem.filter.name == newItem.filter.name && oldItem.filter.itemCount == newItem.filter.itemCount
        } else if (oldItem is FilterItem.ActiveTagsItem && newItem is FilterItem.ActiveTagsItem) {
            val oldTags = oldItem.tags
            val newTags = newItem.tags
            val oldNames = if (oldTags != null) oldTags.toSet() else null
            val newNames = if (newTags != null) newTags.toSet() else null
            // Tag sets must have equal sizes and be equal as sets under Filter's equals. Two null
            // sets count as equal, but null and an empty set do not, because their sizes are null
            // and 0.
            oldTags?.size == newTags?.size && oldNames == newNames
        } else true
    }

    companion object {

        private const val PAYLOAD_TAGS_CHANGED = 10
    }
}
