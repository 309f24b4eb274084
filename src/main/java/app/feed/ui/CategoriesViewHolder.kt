/*
 * Shows the homepage's top row as a horizontal list of tiles inside a single outer holder. The
 * holder owns an inner adapter; bind replaces its whole item list, the adapter creates tile
 * holders as needed, and each tile picks its image and title from the kind of HomeClickEvents it
 * shows. A tile click looks the item up by position and passes it to navItemClick.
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
import app.res.MessageType
import app.res.ViewIds
import gartetra.trendy.R

/**
 * The homepage's top row: category, brands, sale and brand segment tiles, scrolling sideways. A
 * tap hands the tile to [navItemClick].
 */
class CategoriesViewHolder(
    view: View,
    private val navItemClick: (HomeClickEvents) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val tilesAdapter = TilesAdapter()

    init {
        // The holder's own view must be the RecyclerView itself; any other view type throws
        // ClassCastException when the holder is built.
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = tilesAdapter
    }

    fun bind(items: List<HomeClickEvents>) = tilesAdapter.setItems(items)

    private inner class TilesAdapter : RecyclerView.Adapter<TileViewHolder>() {
        private var items: List<HomeClickEvents> = emptyList()

        fun setItems(items: List<HomeClickEvents>) {
            this.items = items
            // Every tile is rebound after a new list, since no diffing is done.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileViewHolder {
            val holder = TileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.homepage_nav_item, parent, false))
            // The listener is set once per tile holder, but items is read at click time, so clicks
            // follow the latest list.
            holder.setSafeClickListener { position -> navItemClick(items[position]) }
            return holder
        }

        override fun onBindViewHolder(holder: TileViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }

    private class TileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = view.findViewById(ViewIds.image)
        private val title: TextView = view.findViewById(ViewIds.title)

        fun bind(item: HomeClickEvents) {
            when (item) {
                is HomeClickEvents.CategoryNavItem -> show(item.image, item.title)
                is HomeClickEvents.BrandSegmentClick -> show(item.image, item.title)
                // Object tiles carry no data, so their picture and title are fixed resources here.
                HomeClickEvents.BrandsNavItem -> show(R.drawable.women_brand_segment, R.string.menu_brands)
                HomeClickEvents.SaleNavItem -> show(R.drawable.special_category, MessageType.saleTitle)
            }
        }

        private fun show(imageRes: Int, titleRes: Int) {
            image.setImageResource(imageRes)
            title.setText(titleRes)
        }
    }
}
