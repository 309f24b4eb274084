/*
 * Models the rows of a size-filter list, which are size entries plus apply and clear rows, with a
 * DiffUtil callback that tells the list which rows are the same item.
 */
package app.filters.sizes

import androidx.recyclerview.widget.DiffUtil
import gartetra.trendy.network.model.Filter

sealed class FilterListItem {
    data class SizeItem(val filter: Filter) : FilterListItem() {
        override fun toString(): String = "Size(filter=$filter)"
    }
    object ApplyItem : FilterListItem()
    object ClearItem : FilterListItem()

    object FilterItemDiff : DiffUtil.ItemCallback<FilterListItem>() {
        override fun areContentsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Size rows match by filter id even when other fields differ, so DiffUtil treats them as
         * one item whose contents changed; apply and clear are singletons, so two rows of the same
         * kind always match.
         */
        override fun areItemsTheSame(oldItem: FilterListItem, newItem: FilterListItem): Boolean {
            return when {
                oldItem is SizeItem && newItem is SizeItem -> {
                    oldItem.filter.id == newItem.filter.id
                }
                oldItem is ApplyItem && newItem is ApplyItem -> true
                oldItem is ClearItem && newItem is ClearItem -> true
                else -> false
            }
        }
    }
}
