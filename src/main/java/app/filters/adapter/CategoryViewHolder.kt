/*
 * Binds one subcategory filter to a two-text row, showing its name, or its id when the name is
 * null, beside a product count.
 */
package app.filters.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gartetra.trendy.R

/**
 * A subcategory row: its name and how many products it has.
 */
internal class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val title: TextView = view.findViewById(R.id.item_title)
    private val count: TextView = view.findViewById(R.id.item_count)

    fun bind(item: FilterItem.CategoryItem) {
        title.text = item.filter.name ?: item.filter.id
        // A count of zero or below sets null text, so no number appears rather than a 0.
        count.text = if (item.filter.itemCount > 0) item.filter.itemCount.toString() else null
    }
}
