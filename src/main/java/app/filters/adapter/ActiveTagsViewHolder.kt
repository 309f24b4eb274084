/*
 * Shows the active tag filters as clickable chips in a flow layout. Every bind rebuilds all the
 * chips, and the layout is hidden when there are no tags. A chip click passes its filter to the
 * listener that the adapter supplies.
 */
package app.filters.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import gartetra.trendy.lib.ui.view.FlowLayout
import gartetra.trendy.network.model.Filter

/**
 * ViewHolder für [FilterItem.ActiveTagsItem].
 */
internal class ActiveTagsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val inflater: LayoutInflater = LayoutInflater.from(view.context)

    private val flowLayout: FlowLayout = view.findViewById(ViewIds.flow_layout)

    fun bind(item: FilterItem.ActiveTagsItem, chipListener: (Filter) -> Unit) {
        // A null tag set is treated like an empty one, so the layout is hidden.
        val tags = item.tags ?: emptySet()
        // Holders are recycled, so old chips must go first; otherwise chips from an earlier bind
        // would stay beside the new ones.
        flowLayout.removeAllViews()

        if (tags.isNotEmpty()) {
            flowLayout.visibility = View.VISIBLE
            for (tag in tags) {
                val tagView = inflater.inflate(LayoutIds.item_filter_chip, flowLayout, false) as TextView
                tagView.setOnClickListener { view -> onClick(chipListener, tag, view) }
                // A chip whose filter has no name shows the filter id instead.
                tagView.text = tag.name ?: tag.id
                flowLayout.addView(tagView)
            }
        } else {
            flowLayout.visibility = View.GONE
        }
    }

    private fun onClick(chipListener: (Filter) -> Unit, tag: Filter, view: View) {
        chipListener.invoke(tag)
    }
}
