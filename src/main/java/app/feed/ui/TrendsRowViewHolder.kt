/*
 * Binds one homepage row of trends into a horizontal carousel set up by BaseProductRowViewHolder.
 * bind passes the row's entries to an inner adapter that shows a trend tile for each TrendItem
 * entry and an empty placeholder cell for any other entry. Tile clicks reach the callback
 * installed by the most recent bind, together with the row it was bound for.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.home.HalfSpacingDecoration
import app.home.HomeSectionData
import app.home.ScrollStateRestorer
import app.home.TrendEntry
import app.home.TrendsHomepageRow
import app.res.DimenResources
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import gartetra.trendy.R
import gartetra.trendy.network.model.Trend

/**
 * A homepage row of trends (picture, title, subtitle) under the box title; the header opens the
 * box's link, a trend its own link.
 */
class TrendsRowViewHolder(
    view: View,
    recycledViewPool: RecyclerView.RecycledViewPool,
    scrollStates: ScrollStateRestorer,
) : BaseProductRowViewHolder(scrollStates, view) {

    val clickableView: TextView = view.findViewById(ViewIds.rowHeader)
    private val titleView: TextView = view.findViewById(ViewIds.rowTitle)
    private val trendsAdapter = TrendsAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        // Sharing the given pool lets trend and placeholder views be reused by other carousels
        // using it.
        recyclerView.setRecycledViewPool(recycledViewPool)
        val spacing = view.resources.getDimensionPixelSize(DimenResources.itemSpacing)
        recyclerView.addItemDecoration(HalfSpacingDecoration(spacing))
        // the carousel sizes its items from these (as the products row sets them)
        recyclerView.minimumItemWidth = view.resources.getDimensionPixelSize(DimenResources.minItemWidth)
        recyclerView.spacingBetweenItems = spacing
        recyclerView.adapter = trendsAdapter
    }

    fun bind(row: TrendsHomepageRow, onTrendClick: (Trend, HomeSectionData) -> Unit) {
        // A viewType of 3 yields the key row-trends-3; rows with the same view type share the
        // stored scroll position.
        setStateKey("row-trends-" + row.viewType)
        titleView.text = row.title
        // A null, empty or blank link hides the header.
        clickableView.visibility = if (row.link.isNullOrBlank()) View.GONE else View.VISIBLE
        trendsAdapter.onTrendClick = { trend -> onTrendClick(trend, row) }
        @Suppress("UNCHECKED_CAST")
        trendsAdapter.setEntries(row.items as List<TrendEntry>)
    }

    /** Trend tiles; a placeholder entry shows an empty cell while the box loads. */
    private class TrendsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Null until the first bind; a click before then does nothing.
         */
        var onTrendClick: ((Trend) -> Unit)? = null
        private var entries: List<TrendEntry> = emptyList()

        fun setEntries(entries: List<TrendEntry>) {
            this.entries = entries
            notifyDataSetChanged()
        }

        /**
         * Anything other than a TrendItem counts as a placeholder, so placeholders and trends get
         * separate holders.
         */
        override fun getItemViewType(position: Int): Int =
            if (entries[position] is TrendEntry.TrendItem) TREND else PLACEHOLDER

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Placeholder cells get no click listener.
            if (viewType == PLACEHOLDER) {
                return EmptyViewHolder(inflater.inflate(LayoutIds.homepage_empty_item, parent, false))
            }
            val holder = TrendViewHolder(inflater.inflate(R.layout.homepage_trend_item, parent, false))
            // The entry is fetched by position at click time and checked again, since setEntries
            // may have swapped the list; a position now holding a placeholder is ignored.
            holder.setSafeClickListener { position ->
                (entries[position] as? TrendEntry.TrendItem)?.let { onTrendClick?.invoke(it.trend) }
            }
            return holder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            // Placeholders need no binding, and the double type check skips any pairing of a
            // holder with an entry of the other kind.
            if (holder is TrendViewHolder && entry is TrendEntry.TrendItem) holder.bind(entry.trend)
        }

        override fun getItemCount(): Int = entries.size
    }

    private class TrendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(ViewIds.image)
        private val title: TextView = view.findViewById(ViewIds.title)
        private val subtitle: TextView = view.findViewById(ViewIds.subtitle)

        fun bind(trend: Trend) {
            // Glide ties the request to itemView's lifecycle and, loading into the same ImageView,
            // replaces the request from the tile's previous binding.
            Glide.with(itemView).load(trend.image).into(image)
            title.text = trend.title
            subtitle.text = trend.subtitle
        }
    }

    private companion object {
        const val TREND = 1
        const val PLACEHOLDER = 2
    }
}
