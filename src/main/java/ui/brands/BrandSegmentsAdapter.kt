/*
 * Shows brand segments as single-line platform rows. The list arrives through ListAdapter's
 * submitList, which diffs it against the current one off the main thread. SegmentDiff matches rows
 * by segment id and redraws a row only when the segment is no longer equal to its old one.
 */
package ui.brands

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import gartetra.trendy.network.model.BrandSegment

/**
 * The brand segments of a category, one name a row; a tap hands the segment to the listener.
 */
class BrandSegmentsAdapter : ListAdapter<BrandSegment, BrandSegmentsAdapter.SegmentViewHolder>(SegmentDiff) {

    /**
     * Null until set; a tap before that does nothing.
     */
    private var onSegmentClick: ((BrandSegment) -> Unit)? = null

    fun setOnSegmentClickListener(listener: (BrandSegment) -> Unit) {
        onSegmentClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SegmentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        val holder = SegmentViewHolder(view as TextView)
        // The segment is read at tap time from the list current then, not the one bound when the
        // row was built.
        holder.setSafeClickListener { position -> onSegmentClick?.invoke(getItem(position)) }
        return holder
    }

    override fun onBindViewHolder(holder: SegmentViewHolder, position: Int) {
        holder.name.text = getItem(position).name
    }

    class SegmentViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    private object SegmentDiff : DiffUtil.ItemCallback<BrandSegment>() {
        /**
         * The same segmentId means the same row, so a renamed segment is updated in place rather
         * than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: BrandSegment, newItem: BrandSegment) = oldItem.segmentId == newItem.segmentId
        /**
         * Decided by BrandSegment's equals; unequal contents rebind the row through
         * onBindViewHolder.
         */
        override fun areContentsTheSame(oldItem: BrandSegment, newItem: BrandSegment) = oldItem == newItem
    }
}
