/*
 * Holds a size row whose root view must be a TextView; bind shows the filter name.
 */
package app.filters.sizes

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SizeViewHolder(view: View): RecyclerView.ViewHolder(view) {
    fun bind(sizeItem: FilterListItem.SizeItem) {
        (itemView as TextView).text = sizeItem.filter.name
    }
}
