/*
 * Binds a product Item into a RecyclerView cell, looking up its views once in the constructor and
 * refreshing them on every bind call. Each bind first broadcasts a local view-tracking intent with
 * the item's id, origin and flags. It then installs click and like handlers that capture this item
 * and the given listener, shows or hides the voucher, sale, label and shop badges, sets the like
 * state and loads the image. Because the handlers are replaced on every bind, a recycled holder
 * reports the item it currently shows.
 */
package app.filters.sizes

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.glide.GlideOptions
import app.res.ColorIds
import app.res.MessageType
import app.res.ViewIds
import app.filters.sizes.ProductsController.ItemClickListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import gartetra.trendy.lib.ui.view.ShopBadgeView
import gartetra.trendy.network.model.Item
import gartetra.trendy.ui.products.LikeToolbarView

abstract class ItemGridViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView = view.findViewById(ViewIds.image)
    private val voucherBadge: TextView = view.findViewById(ViewIds.voucher)
    private val discountBadge: TextView = view.findViewById(ViewIds.discount)
    private val shopBadge: ShopBadgeView = view.findViewById(ViewIds.shop)
    private val labelView: TextView = view.findViewById(ViewIds.label)
    private val likeToolbar: LikeToolbarView = view.findViewById(ViewIds.likeToolbar)

    init {
        // Runs once per holder, so the placeholder tint is not applied again on later binds.
        imageView.setColorFilter(ContextCompat.getColor(view.context, ColorIds.placeholderTint))
    }

    open fun bind(item: Item, listener: ItemClickListener?) {
        val resources = itemView.resources
        val context = itemView.context

        // Sent on every bind, so each time the adapter binds this holder the view event is
        // broadcast again, even for the same item.
        sendItemViewEvent(context, item.itemId, item.origin, item.flags)

        // The lambda captures this bind's item and listener and forwards them together with the
        // value the helper passes in.
        setSafeClickListener(
                listener = {
                    listener?.onItemClick(item, it)
                }
        )

        item.voucher?.let { voucher ->
            voucherBadge.visibility = View.VISIBLE
            // A voucher discount of 15 displays as "-15".
            voucherBadge.text = ("-" + voucher.discount)
        } ?: run {
            voucherBadge.visibility = View.GONE
        }

        item.salePercentage?.let { salePercentage ->
            discountBadge.visibility = View.VISIBLE
            discountBadge.text = resources.getString(MessageType.SALE_PERCENTAGE, salePercentage)
        } ?: run {
            discountBadge.visibility = View.GONE
        }

        if (item.labels.isNotEmpty()) {
            labelView.visibility = View.VISIBLE
            labelView.text = item.labels.first()
        } else {
            labelView.visibility = View.GONE
        }

        shopBadge.visibility = if (item.shop.isTopShop || item.shop.isVerifiedShop) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // VERIFIED wins when a shop is both top and verified.
        shopBadge.type = when {
            item.shop.isVerifiedShop -> ShopBadgeView.BadgeType.VERIFIED
            else -> ShopBadgeView.BadgeType.TOP
        }

        updateLikeState(item)

        likeToolbar.listener =
                {
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        listener?.onItemActionRequested(item, position, it)
                    }
                }

        loadImage(item.image, imageView)
    }

    private fun updateLikeState(item: Item) {
        likeToolbar.likeState =
                when {
                    // Liked is checked before disliked, so an item with both flags shows LIKED.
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

    // Notifies in-app receivers that the item has been shown
    private fun sendItemViewEvent(context: Context, itemId: Int, origin: Int, flags: String?) {
        val intent = Intent(TRACK_ITEM_VIEW)
                .putExtra(ARG_ITEM_ID, itemId)
                .putExtra(ARG_ORIGIN, origin)
                .putExtra(ARG_FLAGS, flags)
        // LocalBroadcastManager delivers only to receivers registered in this app process for the
        // trackItemView action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    companion object {
        private const val TRACK_ITEM_VIEW = "trackItemView"
        private const val ARG_ITEM_ID = "itemId"
        private const val ARG_ORIGIN = "origin"
        private const val ARG_FLAGS = "flags"
    }
}
