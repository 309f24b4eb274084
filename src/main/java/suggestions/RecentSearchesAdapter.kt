package suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener

/**
 * The user's recent search queries; a tap hands the query to the listener.
 */
class RecentSearchesAdapter : RecyclerView.Adapter<RecentSearchesAdapter.QueryViewHolder>() {

    private var items: List<String> = emptyList()
    private var onItemClick: ((String) -> Unit)? = null

    fun setOnItemClickListener(listener: (String) -> Unit) {
        onItemClick = listener
    }

    fun setItems(queries: List<String>) {
        items = queries
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QueryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        val holder = QueryViewHolder(view as TextView)
        holder.setSafeClickListener { position -> onItemClick?.invoke(items[position]) }
        return holder
    }

    override fun onBindViewHolder(holder: QueryViewHolder, position: Int) {
        holder.query.text = items[position]
    }

    override fun getItemCount(): Int = items.size

    // Its own view type (the layout's id): the list shares recycled rows with the other adapter.
    override fun getItemViewType(position: Int): Int = android.R.layout.simple_list_item_1

    class QueryViewHolder(val query: TextView) : RecyclerView.ViewHolder(query)
}
