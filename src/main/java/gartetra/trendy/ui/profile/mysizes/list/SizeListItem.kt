/*
 * Defines the two kinds of row in the sizes list, header and size. Its DiffUtil callback matches
 * rows by header name or by size id.
 */
package gartetra.trendy.ui.profile.mysizes.list

import androidx.recyclerview.widget.DiffUtil
import gartetra.trendy.network.model.MySizesSectionItem

sealed class SizeListItem {
    data class Header(val name: String?) : SizeListItem()
    data class Size(val size: MySizesSectionItem, val enabled: Boolean) : SizeListItem()

    object DiffCallback : DiffUtil.ItemCallback<SizeListItem>() {
        override fun areContentsTheSame(oldItem: SizeListItem, newItem: SizeListItem): Boolean {
            return when {
                // Data-class equality includes enabled, so toggling a size counts as a change and
                // the row is rebound.
                oldItem is Size && newItem is Size -> oldItem == newItem
                else -> true
            }
        }

        override fun areItemsTheSame(oldItem: SizeListItem, newItem: SizeListItem): Boolean {
            return when {
                oldItem is Header && newItem is Header -> oldItem.name == newItem.name
                oldItem is Size && newItem is Size -> oldItem.size.id == newItem.size.id
                else -> false
            }
        }
    }
}
