package grid

import androidx.recyclerview.widget.GridLayoutManager
import app.filters.adapter.FilterAdapter

/**
 * Spans of the filter grid: sizes shown as tags sit side by side one span each, every other row
 * takes the whole width of [spanCount] spans.
 */
internal class FilterSpanSizeLookup(
    private val spanCount: Int,
    private val adapter: FilterAdapter,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == FilterAdapter.VIEW_TYPE_TAG) 1 else spanCount
}
