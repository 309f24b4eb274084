/*
 * Lists the brands of a segment by name in the platform's one-line list row, diffing new lists by
 * seoId and then by equality. The tap listener is stored separately and read only when a tap
 * happens, so setListener may be called before or after holders are created.
 */
package brands

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import gartetra.trendy.network.model.SegmentBrand

/**
 * The brands of a segment, one name a row; a tap hands the brand to the listener.
 */
class BrandsAdapter : ListAdapter<SegmentBrand, BrandsAdapter.BrandViewHolder>(BrandDiff) {

    /**
     * Null until setListener is called, so taps before then are ignored.
     */
    private var listener: ((SegmentBrand) -> Unit)? = null

    fun setListener(listener: (SegmentBrand) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // The cast holds because the root view of simple_list_item_1 is a TextView.
        val holder = BrandViewHolder(view as TextView)
        // The item is looked up from the position given at tap time, so a recycled holder reports
        // the brand it currently shows.
        holder.setSafeClickListener { position -> listener?.invoke(getItem(position)) }
        return holder
    }

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        holder.name.text = getItem(position).name
    }

    class BrandViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    private object BrandDiff : DiffUtil.ItemCallback<SegmentBrand>() {
        /**
         * Brands with the same seoId are the same row, so a changed brand updates in place.
         */
        override fun areItemsTheSame(oldItem: SegmentBrand, newItem: SegmentBrand) = oldItem.seoId == newItem.seoId
        override fun areContentsTheSame(oldItem: SegmentBrand, newItem: SegmentBrand) = oldItem == newItem
    }
}
