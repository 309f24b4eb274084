package app.filters.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds

/**
 * A filter row: its name (bold and activated when chosen) and how many products it has.
 */
internal class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(ViewIds.title)
    private val count: TextView = view.findViewById(ViewIds.subtitle)

    fun bind(item: FilterItem.DefaultItem) {
        title.text = item.filter.name ?: item.filter.id
        title.setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
        itemView.isActivated = item.selected
        count.text = if (item.filter.itemCount > 0) item.filter.itemCount.toString() else null
    }
}
