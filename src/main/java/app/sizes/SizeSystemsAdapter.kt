/*
 * Shows the size systems through ListAdapter, which diffs each new list by id and then by
 * equality. Each row is bound by its view holder. The click listener is set once per holder and
 * looks up the current item only when the tap happens.
 */
package app.sizes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.res.LayoutIds
import gartetra.trendy.network.model.SizeSystem

/**
 * The size systems of "my sizes", each with the sizes chosen in it; a click passes the system on.
 */
class SizeSystemsAdapter(
    private val onSizeSystemClick: (SizeSystem) -> Unit
) : ListAdapter<SizeSystem, SizeSystemViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeSystemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.itemSizeSystem, parent, false)
        return SizeSystemViewHolder(view).apply {
            itemView.setOnClickListener {
                // A holder is reused for other rows, so the position is read at click time.
                // NO_POSITION, reported while the holder has no adapter position, is ignored so
                // getItem is never called with -1.
                bindingAdapterPosition.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }
                    ?.let { onSizeSystemClick(getItem(it)) }
            }
        }
    }

    override fun onBindViewHolder(holder: SizeSystemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private object DiffCallback : DiffUtil.ItemCallback<SizeSystem>() {
        /**
         * Rows with the same id count as one row, so changed fields rebind that row in place
         * instead of removing it and inserting it again.
         */
        override fun areItemsTheSame(oldItem: SizeSystem, newItem: SizeSystem) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SizeSystem, newItem: SizeSystem) = oldItem == newItem
    }
}
