package grid

import androidx.recyclerview.widget.GridLayoutManager
import sizeitems.SizeItemsAdapter

/**
 * Section headers take the whole row of the grid; every size takes one column.
 */
class GridSpanSizeLookup(
    private val spanCount: Int,
    private val adapter: SizeItemsAdapter
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (adapter.isHeader(position)) spanCount else 1
}
