/*
 * Grid cell holder for a product. create inflates the product layout, and bind runs the base class
 * bind and then shows either the detailed active view or an inactive placeholder with an action
 * button. Active items get title, header and price text from ItemFormatter using four theme colors
 * read once at construction. Inactive items get a fixed title and a button that reports clicks to
 * the listener.
 */
package app.filters.sizes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.filters.sizes.ProductsController.ItemClickListener as GridItemListener
import app.res.ColorIds
import app.res.LayoutIds
import app.res.StringIds
import app.res.ViewIds
import gartetra.trendy.network.model.Item

class ProductViewHolder(
    view: View
) : ItemGridViewHolder(view) {
    companion object {
        fun create(parent: ViewGroup): ProductViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.item_product, parent, false)
            return ProductViewHolder(view)
        }
    }

    private val titleView: TextView = view.findViewById(ViewIds.title)
    private val subtitleView: TextView = view.findViewById(ViewIds.subtitle)
    private val brandView: TextView = view.findViewById(ViewIds.brand)
    private val priceView: TextView = view.findViewById(ViewIds.price)

    private val actionButton: Button = view.findViewById(ViewIds.action_button)

    /**
     * Resolved once per holder, so each bind reuses these values instead of looking the colors up
     * again.
     */
    private val primaryColor: Int = ContextCompat.getColor(
        view.context,
        ColorIds.primary
    )
    private val secondaryColor: Int = ContextCompat.getColor(
        view.context,
        ColorIds.secondary
    )
    private val accentColor: Int = ContextCompat.getColor(
        view.context,
        ColorIds.accent
    )
    private val tertiaryColor: Int = ContextCompat.getColor(
        view.context,
        ColorIds.tertiary
    )

    override fun bind(item: Item, listener: GridItemListener?) {
        super.bind(item, listener)

        // Visibility is set for both states on every bind because a recycled holder can move
        // between active and inactive items.
        brandView.isVisible = item.isActive
        subtitleView.isVisible = item.isActive
        priceView.isVisible = item.isActive

        actionButton.isVisible = !item.isActive

        if (item.isActive) {
            bindActiveItem(item)
        } else {
            bindInactiveItem(item, listener)
        }
    }

    private fun bindActiveItem(item: Item) {
        titleView.text = ItemFormatter.formatTitle(
            itemView.context,
            item,
            accentColor,
            primaryColor,
            secondaryColor,
            tertiaryColor
        )

        val header = ItemFormatter.formatHeader(itemView.context, item, accentColor)
        // With no header the subtitle becomes invisible rather than gone, so it keeps its layout
        // space; this overrides the visibility set in bind.
        if (header != null) {
            subtitleView.isVisible = true
            subtitleView.text = header
        } else {
            subtitleView.isInvisible = true
        }

        priceView.text = ItemFormatter.formatPrice(
            itemView.context,
            item,
            accentColor
        )

        val brand = item.brand.name
        // As with the subtitle, a missing brand name leaves the view invisible but still taking
        // space.
        if (brand != null) {
            brandView.isVisible = true
            brandView.text = brand
        } else {
            brandView.isInvisible = true
        }
    }

    private fun bindInactiveItem(item: Item, listener: GridItemListener?) {
        titleView.setText(StringIds.inactive_item)

        // bindingAdapterPosition is read at click time, so it gives the holder's position then,
        // which is NO_POSITION if the holder is no longer bound.
        actionButton.setOnClickListener {
            listener?.onItemHolderClick(item, bindingAdapterPosition)
        }
    }
}
