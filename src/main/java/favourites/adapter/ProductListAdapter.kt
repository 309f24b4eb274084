/*
 * Shows a growing list of Item products in a RecyclerView, optionally followed by one loading row
 * at the end. Products are appended in batches and removed by id, and each change sends the
 * matching insert or remove notification so only the changed rows are redrawn. The loading flag
 * adds one to the item count and makes the last position use a LoadingViewHolder. Product rows are
 * bound through ProductViewHolder with the click listener given at construction.
 */
package favourites.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filters.sizes.ProductViewHolder
import app.filters.sizes.ProductsController
import app.feed.ui.LoadingViewHolder
import gartetra.trendy.network.model.Item

class ProductListAdapter(private val productListener: ProductsController.ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loadingVisible = false

    /**
     * The last position is the loading row only while loadingVisible is set; e.g. with 20 products
     * and the row visible, itemCount is 21 and position 20 gets TYPE_LOADING.
     */
    override fun getItemViewType(position: Int): Int {
        return if (loadingVisible && itemCount - 1 == position) {
            TYPE_LOADING
        } else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LOADING -> LoadingViewHolder.create(parent)
            TYPE_ITEM -> ProductViewHolder.create(parent)
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding, so only product rows are handled; their position maps
        // straight into items because the loading row always comes after every product.
        when (getItemViewType(position)) {
            TYPE_ITEM -> (holder as ProductViewHolder).bind(items[position], productListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size + if (loadingVisible) 1 else 0
    }

    private val items: MutableList<Item> = mutableListOf()

    /**
     * New products go after the existing ones, so startIndex is the old size; adding 20 products
     * to 40 notifies positions 40 to 59.
     */
    fun addItems(products: List<Item>) {
        val startIndex = items.size
        items.addAll(products)
        notifyItemRangeInserted(startIndex, products.size)
    }

    fun removeItem(id: Int) {
        // indexOfFirst gives -1 when no product has this id, which takeIf turns into null, so
        // nothing is removed or notified.
        val index: Int? = items.indexOfFirst { it.itemId == id }.takeIf { it >= 0 }
        index?.let {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun setLoadingVisible(visible: Boolean) {
        // The loading row sits right after the last product, at items.size.
        val index = items.size
        loadingVisible = visible
        if (visible) notifyItemInserted(index) else notifyItemRemoved(index)
    }

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_LOADING = 2
    }
}
