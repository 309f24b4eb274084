package app.filters.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The label above a section of filters; the row is a single text view.
 */
internal class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(item: FilterItem.HeaderItem) {
        (itemView as TextView).text = item.label
    }
}
