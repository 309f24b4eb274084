/*
 * Builds the category grid as an Epoxy controller, with the grid section first, then the loading
 * row, then the empty or error row, both of those added hidden. setItems puts each product just
 * before the loading row, so products always sit between the section and the two end rows.
 * showLoading, hideLoading, showEmpty and showError only switch those end rows on and off.
 * onModelBound sends a view report for a bound product only after setActive(true) and bindContext
 * have both been called.
 */
package homepage

import android.content.Context
import android.view.View
import app.filters.sizes.BaseItemViewHolder
import app.filters.sizes.BaseProductsController
import app.filters.sizes.ItemModel
import app.home2.GridSectionModel
import app.integration.ItemViewTracker
import app.res.MessageType
import app.result.ItemAction
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.SimpleEpoxyModel
import gartetra.trendy.R
import gartetra.trendy.network.model.Item
import model.CategoryEntry

/**
 * The product grid of a top category: the category tiles on top, then the products (with similar
 * products under a product), and a loading, empty or error row at the end. Product views are
 * reported (for the view counts) only while the grid is active, between resume and pause.
 */
class HomepageAdapter(
    categoryId: Int,
    categories: List<CategoryEntry>,
    private val itemListener: BaseItemViewHolder.ItemActionListener,
    onCategory: (CategoryEntry) -> Unit,
    onSale: () -> Unit,
    onBrands: () -> Unit,
    private val onErrorButton: () -> Unit,
    onPremium: () -> Unit,
) : BaseProductsController() {

    /**
     * A single tracker for the adapter; onModelBound sends one broadcast through it for each
     * product it binds.
     */
    private val itemViewTracker = ItemViewTracker()
    /** The loading row at the end, as wide as the grid. */
    private val loadingModel = SimpleEpoxyModel(R.layout.homepage_loading_item)
        .apply { spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount } }
    /**
     * One row serves both the empty and the error state; showState fills it with the values for
     * the case at hand.
     */
    private val stateModel = StateModel()
    /**
     * False until setActive(true); while it is false, bound products send no view report.
     */
    private var active = false
    /**
     * Stays null until bindContext; while it is null, no view report can be sent.
     */
    private var context: Context? = null

    /**
     * The order of these three calls fixes the layout: insertModelBefore(…, loadingModel) places
     * products after the section and ahead of both end rows.
     */
    init {
        addModel(GridSectionModel(categoryId, categories, onCategory, onSale, onBrands, onPremium))
        // hide() returns the model itself, so the loading and state rows are added already hidden.
        addModel(loadingModel.hide())
        addModel(stateModel.hide())
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun bindContext(context: Context) {
        this.context = context
    }

    /** Shows the first page ([append] false) or adds a further page. */
    fun setItems(items: List<Item>, append: Boolean) {
        if (!append) {
            // filter builds a new list first, so models can be removed without changing the list
            // being walked.
            models.filter { it is ItemModel }.forEach { removeModel(it) }
            removeSimilarGroup()
        }
        // An earlier empty or error row is hidden as soon as a page arrives, even an empty page.
        hideModel(stateModel)
        // Items keep their order: a page A, B, C becomes A, B, C just above the loading row, after
        // any products already there.
        for (item in items) insertModelBefore(ItemModel(item, itemListener), loadingModel)
    }

    fun hideProduct(itemId: Int) = hideProduct(itemId, false)

    fun refreshItemLikeState(itemId: Int) = refreshItemLikeState(itemId, null)

    fun setItemLikeState(itemId: Int, action: ItemAction) = refreshItemLikeState(itemId, action)

    fun showLoading() = showModel(loadingModel)

    fun hideLoading() = hideModel(loadingModel)

    /**
     * A null button means the row shows no retry button.
     */
    fun showEmpty() = showState(R.drawable.empty_state_image, MessageType.emptyStateTitle, MessageType.emptyStateMessage, null)

    fun showError() = showState(R.drawable.error_image, MessageType.errorTitle, MessageType.errorDescription, MessageType.retry)

    private fun showState(image: Int, title: Int, message: Int, button: Int?) {
        stateModel.set(image, title, message, button)
        showModel(stateModel)
        // The row's content lives in its own fields rather than in a new model, so this rebind is
        // what puts a row already on screen from empty to error, for example.
        notifyModelChanged(stateModel)
    }

    override fun onModelBound(holder: EpoxyViewHolder, model: EpoxyModel<*>, position: Int) {
        super.onModelBound(holder, model, position)
        // A local copy, so the null check smart-casts the mutable field.
        val context = context
        // Only product rows are reported. Each bind sends one report, so a product bound again
        // after scrolling is reported again.
        if (active && context != null && model is ItemModel) {
            itemViewTracker.sendItemViewBroadcast(context, model.item.itemId, model.item.origin, model.item.flags)
        }
    }

    /** The empty or error row: picture, title, message and, for errors, a retry button. */
    private inner class StateModel : EpoxyModel<View>() {
        private var image = 0
        private var title = 0
        private var message = 0
        /**
         * Null when the row has no retry button; otherwise it holds a string resource.
         */
        private var button: Int? = null

        fun set(image: Int, title: Int, message: Int, button: Int?) {
            this.image = image
            this.title = title
            this.message = message
            this.button = button
        }

        override fun getDefaultLayout(): Int = R.layout.empty_state

        /**
         * Takes the full width of the grid, like the loading row.
         */
        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

        override fun bind(view: View) {
            view.findViewById<android.widget.ImageView>(R.id.image).setImageResource(image)
            view.findViewById<android.widget.TextView>(R.id.title).setText(title)
            view.findViewById<android.widget.TextView>(R.id.message).setText(message)
            val retry = view.findViewById<android.widget.Button>(R.id.button)
            // A local copy, so the null check smart-casts the mutable field.
            val button = button
            // The visibility is set on every bind, so the row shows the retry button only while
            // the error state is active.
            retry.visibility = if (button == null) View.GONE else View.VISIBLE
            if (button != null) retry.setText(button)
            // Tapping the button runs the onErrorButton callback passed to the adapter.
            retry.setOnClickListener { onErrorButton() }
        }
    }
}
