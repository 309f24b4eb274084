/*
 * Lists shop logos from ShopEntry values, with a logo holder for each ShopItem and an empty view
 * for each Placeholder. A tap on a logo is mapped back to its shop through the adapter position
 * and passed to whatever callback setOnShopClick last stored.
 */
package app.feed.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.home.ShopEntry
import app.res.LayoutIds
import gartetra.trendy.network.model.HomepageShop

class ShopsAdapter : ListAdapter<ShopEntry, RecyclerView.ViewHolder>(LinkItemDiffCallback.instance) {

    /**
     * Null until it is set, and while it is null, taps on logos do nothing.
     */
    private var onShopClick: ((HomepageShop) -> Unit)? = null

    fun setOnShopClick(onShopClick: ((HomepageShop) -> Unit)?) {
        this.onShopClick = onShopClick
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ShopEntry.ShopItem -> SHOP_ITEM
            is ShopEntry.Placeholder -> EMPTY_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders need no binding because their view is empty.
        when (val item = this.getItem(position)) {
            is ShopEntry.ShopItem -> (holder as ShopLogoViewHolder).bindLogo(item.shop)
            else -> {}
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        SHOP_ITEM -> createShopHolder(parent)
        EMPTY_ITEM -> createPlaceholderHolder(parent)
        else -> throw IllegalStateException("Unknown viewType: $viewType")
    }

    private fun createShopHolder(parent: ViewGroup): RecyclerView.ViewHolder = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.homepage_shop_logo_item, parent, false)
        .run {
            ShopLogoViewHolder(this)
                .also {
                    // The whole logo view is clickable, and the reported position is resolved to a
                    // shop in handleShopClick.
                    it.setSafeClickListener { position -> handleShopClick(position) }
                }
        }

    private fun createPlaceholderHolder(parent: ViewGroup): RecyclerView.ViewHolder = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.homepage_empty_item, parent, false)
        .run { EmptyViewHolder(this) }

    private fun handleShopClick(position: Int) {
        // The cast holds because only ShopItem entries get a ShopLogoViewHolder carrying this
        // listener.
        val shop = getItem(position) as ShopEntry.ShopItem
        onShopClick?.invoke(shop.shop)
    }

    companion object {
        /**
         * These codes only need to differ from each other within this adapter.
         */
        private const val SHOP_ITEM = 200
        private const val EMPTY_ITEM = 201
    }
}
