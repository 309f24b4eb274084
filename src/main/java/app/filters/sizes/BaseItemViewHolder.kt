/*
 * Binds a product Item into a cell whose views are looked up once in bindView, which must run
 * before bindItem or refreshLikeState because the view fields are lateinit. The caller sets item
 * and listener, then bindItem shows or hides the voucher, sale, label and shop badges, sets the
 * like state and loads the picture. Clicks and like-toolbar actions read item when they fire, so
 * they follow the current item without being registered again.
 */
package app.filters.sizes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.glide.GlideOptions
import app.res.ColorIds
import app.res.MessageType
import app.res.ViewIds
import app.result.ItemAction
import com.bumptech.glide.Glide
import gallery.BaseViewHolder
import gartetra.trendy.lib.ui.view.ShopBadgeView
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.products.LikeToolbarView

abstract class BaseItemViewHolder : BaseViewHolder() {

    private lateinit var image: ImageView
    private lateinit var voucherBadge: TextView
    private lateinit var discountBadge: TextView
    private lateinit var likeToolbar: LikeToolbarView
    private lateinit var label: TextView
    private lateinit var shopBadge: ShopBadgeView

    /**
     * Read by bindItem, refreshLikeState and both click handlers; while it is null, bindItem does
     * nothing and taps are dropped.
     */
    var item: Item? = null
    var listener: ItemActionListener? = null

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        image = itemView.findViewById(ViewIds.image)
        voucherBadge = itemView.findViewById(ViewIds.voucher)
        discountBadge = itemView.findViewById(ViewIds.discount)
        likeToolbar = itemView.findViewById(ViewIds.likeToolbar)
        label = itemView.findViewById(ViewIds.label)
        shopBadge = itemView.findViewById(ViewIds.shop)

        // Registered once for the holder's life; the handlers look up item and listener at click
        // time instead of capturing them.
        itemView.setOnClickListener {
            item?.let { listener?.onItemClicked(it) }
        }

        likeToolbar.listener = { action -> item?.let { listener?.onItemReactionChanged(it, action) } }

        // The placeholder tint is set once per bound view, not on each item.
        image.setColorFilter(ContextCompat.getColor(itemView.context, ColorIds.placeholderTint))
    }

    /**
     * Updates the like toolbar from the current item's like state.
     */
    open fun refreshLikeState() {
        // Does nothing while no item is set, so the toolbar keeps its previous state.
        item?.let { updateLikeState(it) }
    }

    open fun bindItem() {
        val resources = itemView.resources
        // Returning here leaves the badges and image showing whatever the previous item set.
        val item = item ?: return

        item.voucher?.let { voucher ->
            voucherBadge.visibility = View.VISIBLE
            // A voucher discount of 20 becomes the text "-20"; the value is concatenated with no
            // unit.
            voucherBadge.text = ("-" + voucher.discount)
        } ?: run {
            voucherBadge.visibility = View.GONE
        }

        item.salePercentage?.let { salePercentage ->
            discountBadge.visibility = View.VISIBLE
            discountBadge.text =
                    resources.getString(MessageType.SALE_PERCENTAGE, salePercentage)
        } ?: run {
            discountBadge.visibility = View.GONE
        }

        updateLikeState(item)

        if (item.labels.isNotEmpty()) {
            label.visibility = View.VISIBLE
            label.text = item.labels.first()
        } else {
            label.visibility = View.GONE
        }

        // Visible for a top shop, a verified shop or both, and hidden otherwise.
        shopBadge.visibility = if (item.shop.isTopShop || item.shop.isVerifiedShop) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Verified takes precedence, so a shop flagged both top and verified shows VERIFIED; the
        // type is set even when the badge is hidden.
        shopBadge.type = when {
            item.shop.isVerifiedShop -> ShopBadgeView.BadgeType.VERIFIED
            else -> ShopBadgeView.BadgeType.TOP
        }

        loadImage(item.image, image)
    }

    private fun updateLikeState(item: Item) {
        likeToolbar.likeState =
                when {
                    // isLiked is tested first, so an item flagged both liked and disliked shows
                    // LIKED.
                    item.isLiked -> LikeToolbarView.LikeState.LIKED
                    item.isDisliked -> LikeToolbarView.LikeState.DISLIKED
                    else -> LikeToolbarView.LikeState.EMPTY
                }
    }

    private fun loadImage(url: String?, view: ImageView) {
        Glide.with(view.context)
                .load(url)
                .apply(GlideOptions.create())
                .into(view)
    }

    /**
     * Implemented by whoever owns the holder; the handlers in bindView call onItemClicked and
     * onItemReactionChanged.
     */
    interface ItemActionListener {
        fun onItemClicked(item: Item)

        fun onItemSelected(item: Item)

        fun onItemReactionChanged(item: Item, action: ItemAction)
    }

    companion object

}
