/*
 * Shows each suggestion in the platform's two-line row, with the label on the first line and the
 * category on the second. A tap reports the suggestion to the listener passed in at construction.
 * setResults replaces the whole list, and a tap looks the item up by position in whichever list is
 * current at that moment.
 */
package suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import gartetra.trendy.network.model.SuggestItem

/**
 * Search suggestions: the suggested query and, under it, where it searches (its category).
 */
class SuggestionsAdapter(private val listener: Listener) :
    RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    interface Listener {
        fun onSuggestionClicked(item: SuggestItem)
    }

    /**
     * Holds the caller's list itself, not a copy; changes made to it without setResults are not
     * redrawn.
     */
    private var items: List<SuggestItem> = emptyList()

    fun setResults(results: List<SuggestItem>) {
        items = results
        // Every row is redrawn, as nothing compares the old and new results.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val holder = SuggestionViewHolder(view)
        // The click is wired once per holder, here, and reads the item only when tapped, so
        // rebinding needs no new listener.
        holder.setSafeClickListener { position -> listener.onSuggestionClicked(items[position]) }
        return holder
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        holder.category.text = item.category
    }

    override fun getItemCount(): Int = items.size

    // Its own view type (the layout's id): the list shares recycled rows with the other adapter.
    override fun getItemViewType(position: Int): Int = android.R.layout.simple_list_item_2

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * text1 and text2 are the two TextViews of simple_list_item_2.
         */
        val label: TextView = view.findViewById(android.R.id.text1)
        val category: TextView = view.findViewById(android.R.id.text2)
    }
}
