/*
 * Keeps a header list of zero or one row whose presence follows the visible flag, and tells
 * RecyclerView about the change at position 0 so a combined list can animate the row in or out;
 * the row needs no binding after it is inflated.
 */
package app.sizes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds

/**
 * The single explanation row above the size systems of "my sizes"; it is there only while visible.
 */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder>() {

    private var visible = false

    fun setVisible(visible: Boolean) {
        // Skipping an unchanged value keeps the notifications in step with getItemCount, which
        // only moves between 0 and 1; a second insert at 0 would not match a count that stays 1.
        if (this.visible == visible) return
        this.visible = visible
        if (visible) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.mySizesHeader, parent, false))

    /**
     * The header has no data, so there is nothing to bind.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) = Unit

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
