package sizeitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import gartetra.trendy.ui.profile.mysizes.list.SizeListItem

/**
 * The sizes of one size system under their section headers; a size chip is activated while it is
 * one of the user's sizes, and a click on it toggles it.
 */
class SizeItemsAdapter(
    private val onSizeClick: (SizeListItem.Size) -> Unit
) : ListAdapter<SizeListItem, RecyclerView.ViewHolder>(SizeListItem.DiffCallback) {

    /** Headers span the whole grid row. */
    fun isHeader(position: Int): Boolean = getItem(position) is SizeListItem.Header

    override fun getItemViewType(position: Int): Int =
        if (isHeader(position)) LayoutIds.mySizesSectionHeader else LayoutIds.item_size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        if (viewType == LayoutIds.mySizesSectionHeader) return TextViewHolder(view)
        return TextViewHolder(view).apply {
            itemView.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { (getItem(it) as? SizeListItem.Size)?.let(onSizeClick) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = (holder as TextViewHolder).textView
        when (val item = getItem(position)) {
            is SizeListItem.Header -> textView.text = item.name
            is SizeListItem.Size -> {
                textView.text = item.size.name ?: item.size.id
                textView.isActivated = item.enabled
            }
        }
    }

    /** Both row kinds are a single TextView. */
    private class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view as TextView
    }
}
