/*
 * Keeps its own copy of the hidden products and shows them as rows. The owner sets the listeners,
 * passes the list through setProducts, and after showing a product again can call removeItem with
 * the position its unhide listener received. Clicks look the product up when they happen, by the
 * row's current position, so listeners set after the rows exist still take effect.
 */
package products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ViewIds
import com.bumptech.glide.Glide
import gartetra.trendy.network.model.HiddenProduct

/**
 * Rows of hidden products: picture, name, brand and shop, and a button that shows the product
 * again.
 */
class ProductsAdapter : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * Filled by copying in setProducts, so later changes to the caller's list don't reach the
     * rows.
     */
    private val products = mutableListOf<HiddenProduct>()
    /**
     * Null until a listener is set; a click before that does nothing.
     */
    private var onUnhide: ((HiddenProduct, Int) -> Unit)? = null
    private var onProductClick: ((HiddenProduct) -> Unit)? = null

    /** The listener gets the product and its row position. */
    fun setOnUnhideListener(listener: (HiddenProduct, Int) -> Unit) {
        onUnhide = listener
    }

    fun setOnProductClickListener(listener: (HiddenProduct) -> Unit) {
        onProductClick = listener
    }

    fun setProducts(list: List<HiddenProduct>) {
        products.clear()
        products.addAll(list)
        // Redraws every row, since nothing here tracks which products changed.
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // An out-of-range index is ignored: with three products, removeItem(3) returns and all
        // three stay.
        if (position !in products.indices) return
        products.removeAt(position)
        // Only that row animates away; the rows below move up one, which the click handlers see
        // because they read positions on each click.
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.hiddenProductItem, parent, false)
        return ProductViewHolder(view).apply {
            // Positions are read at click time, so rows moved up by a removal report their new place.
            itemView.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { onProductClick?.invoke(products[it]) }
            }
            unhideButton.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { onUnhide?.invoke(products[it], it) }
            }
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = view.findViewById(ViewIds.image)
        private val nameView: TextView = view.findViewById(ViewIds.title)
        private val brandView: TextView = view.findViewById(ViewIds.subtitle)
        val unhideButton: Button = view.findViewById(ViewIds.action_button)

        fun bind(product: HiddenProduct) {
            nameView.text = product.name
            // A missing brand or shop is skipped, so a null brand shows only the shop, and both
            // null leave the text empty.
            brandView.text = listOfNotNull(product.brandName, product.providerName).joinToString(" · ")
            // Glide ties the load to the view, so a recycled row's new load replaces its old one.
            Glide.with(imageView).load(product.imageUrl).into(imageView)
        }
    }
}
