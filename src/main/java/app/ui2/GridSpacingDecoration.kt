package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing between items in a grid. This includes vertical and horizontal spacing. Items that
 * span the whole row get no spacing.
 */
internal class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /** For callers that hand in the grid's layout manager; the offsets read it from the list. */
    constructor(layoutManager: GridLayoutManager, spacing: Int) : this(spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val spanGroupIndex: Int
        val spanSize: Int
        // The cast throws if the RecyclerView uses any other layout manager, so this decoration
        // only works with grids.
        val layoutManager = parent.layoutManager as GridLayoutManager
        var spanCount = layoutManager.spanCount
        // Without an adapter position, the span data is read from the layout params the view was
        // last laid out with.
        if (position == RecyclerView.NO_POSITION) {
            spanGroupIndex =
                (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
            spanSize = (view.layoutParams as GridLayoutManager.LayoutParams).spanSize
        } else {
            val spanSizeLookup = layoutManager.spanSizeLookup
            spanGroupIndex = spanSizeLookup.getSpanIndex(position, spanCount)
            spanSize = spanSizeLookup.getSpanSize(position)
        }

        /* Items spanning the whole row get no offsets */
        outRect.setEmpty()
        if (spanSize == spanCount) return

        /* Top spacing for every item, half the spacing on each inner side */
        outRect.top = spacing
        // Now the last column index: with 3 columns, columns 0 and 1 get a right offset and column
        // 2 gets none. With spacing 10 the inner gaps are 5 + 5; odd spacing rounds down (9 gives
        // 4 per side).
        --spanCount
        if (spanGroupIndex != spanCount) outRect.right = spacing / 2
        if (spanGroupIndex != 0) outRect.left = spacing / 2
    }
}
