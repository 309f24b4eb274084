package app.filters.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A size shown as a tag; a chosen one is activated. The row is a single text view.
 */
internal class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: FilterItem.DefaultItem) {
        (itemView as TextView).text = item.filter.name ?: item.filter.id
        itemView.isActivated = item.selected
    }
}
