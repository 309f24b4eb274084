/*
 * Gives every child of a RecyclerView a fixed pixel gap on one side only. The gap is on the left
 * by default, or on the right when leftAligned is false.
 */
package search.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(
    private val spacing: Int,
    private val leftAligned: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call leaves all four offsets at zero, so only the chosen edge gets the spacing.
        super.getItemOffsets(outRect, view, parent, state)
        if (leftAligned) {
            outRect.left = spacing
        } else {
            outRect.right = spacing
        }
    }
}
