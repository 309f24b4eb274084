/*
 * Binds one homepage row of shops into the carousel set up by BaseProductRowViewHolder. The
 * constructor configures the carousel once; bind then sets the scroll-state key, title, header
 * visibility, click callback and list for each row shown.
 */
package app.feed.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HalfSpacingDecoration
import app.home.HomeSectionData
import app.home.ScrollStateRestorer
import app.home.ShopsHomepageRow
import app.res.DimenResources
import app.res.ViewIds
import gartetra.trendy.network.model.HomepageShop

/**
 * A homepage row of shop logos under the box title; the header opens the box's link.
 */
class ShopsRowViewHolder(
    view: View,
    recycledViewPool: RecyclerView.RecycledViewPool,
    scrollStates: ScrollStateRestorer,
) : BaseProductRowViewHolder(scrollStates, view) {

    /**
     * Public so the owner can attach the header's click; bind hides it when the row has no link.
     */
    val clickableView: TextView = view.findViewById(ViewIds.rowHeader)
    private val titleView: TextView = view.findViewById(ViewIds.rowTitle)
    private val shopsAdapter = ShopsAdapter()

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.isNestedScrollingEnabled = false
        // The pool is passed in, so item views can be reused across carousels that share it.
        recyclerView.setRecycledViewPool(recycledViewPool)
        val spacing = view.resources.getDimensionPixelSize(DimenResources.itemSpacing)
        recyclerView.addItemDecoration(HalfSpacingDecoration(spacing))
        // the carousel sizes its items from these (as the products row sets them)
        recyclerView.minimumItemWidth = view.resources.getDimensionPixelSize(DimenResources.minItemWidth)
        recyclerView.spacingBetweenItems = spacing
        recyclerView.adapter = shopsAdapter
    }

    fun bind(row: ShopsHomepageRow, onShopClick: (HomepageShop, HomeSectionData) -> Unit) {
        // The key depends only on the view type: a viewType of 7 gives row-shops-7, and shop rows
        // of that type share one saved position.
        setStateKey("row-shops-" + row.viewType)
        titleView.text = row.title
        clickableView.visibility = if (row.link.isNullOrBlank()) View.GONE else View.VISIBLE
        // Set on every bind so a click reports the row currently bound, not one the holder showed
        // before.
        shopsAdapter.setOnShopClick { shop -> onShopClick(shop, row) }
        @Suppress("UNCHECKED_CAST")
        shopsAdapter.submitList(row.items as List<app.home.ShopEntry>)
    }
}
