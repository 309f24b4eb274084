package app.home2

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CategoryGridAdapter
import app.callbacks.NullaryFunction
import app.callbacks.UnaryFunction
import app.res.DimenResources
import app.res.LayoutIds
import app.ui2.GridSpacingDecoration
import com.airbnb.epoxy.EpoxyModel
import model.CategoryEntry

class GridSectionModel(
    private val categoryId: Int,
    private val items: List<*>,
    private val categoryListener: (CategoryEntry) -> Unit,
    private val saleListener: () -> Unit,
    private val brandsListener: () -> Unit,
    private val premiumListener: () -> Unit
) : EpoxyModel<View>() {

    /**
     * Sets up the two-column grid layout manager and item spacing.
     */
    override fun buildView(parent: ViewGroup): View {
        val recyclerView = super.buildView(parent) as RecyclerView

        // Two columns; every item takes one column unless the adapter assigns a wider span.
        val layoutManager = GridLayoutManager(recyclerView.context, 2)
        // Disabling nested scrolling lets the enclosing scroll container handle drags and flings,
        // so this grid does not scroll on its own.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(GridSpacingDecoration(recyclerView.resources.getDimensionPixelSize(DimenResources.gridItemSpacing)))
        return recyclerView
    }

    override fun getDefaultLayout() = LayoutIds.sectionRecyclerView

    // Always takes the first argument as the span size.
    override fun getSpanSize(widthSpec: Int, heightSpec: Int, position: Int): Int {
        return widthSpec
    }

    /**
     * Binds an adapter directly to the [RecyclerView]. Epoxy does not know about this
     * adapter, so it is released manually in [unbind] so that it can be garbage collected.
     */
    override fun bind(view: View) {
        attachAdapter(view as RecyclerView)
    }

    fun attachAdapter(view: RecyclerView) {
        // A fresh adapter is built on every bind, so it always carries this model's current items
        // and listeners.
        view.adapter = CategoryGridAdapter(
            categoryId,
            items,
            categoryListener,
            saleListener,
            brandsListener,
            premiumListener
        )
    }

    override fun unbind(view: View) {
        detachAdapter(view as RecyclerView)
    }

    fun detachAdapter(view: RecyclerView) {
        // Setting null also removes the adapter's item views from this view.
        view.adapter = null
    }
}
