/*
 * Uses one rule in getItemOffsets and in onDraw: a child whose adapter position is known and below
 * the last one gets a bottom gap of spacing pixels, with the divider centred inside that gap.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a vertical list and draws the divider in the middle of each gap; the last
 * item gets neither.
 */
class ItemSpacingDecoration(private val divider: Drawable, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter or an empty one, last is -1, so no view gets a gap.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position != RecyclerView.NO_POSITION && position < last) spacing else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        // The divider spans the list's width inside its left and right padding.
        val right = parent.width - parent.paddingRight
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // This skips views with no adapter position, such as those being removed, and the last
            // item, the same as getItemOffsets does.
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            // Centres the divider in the gap; with spacing 24 and a 2-pixel divider, top is
            // child.bottom + 11, which leaves 11 pixels above and 11 below it.
            val top = child.bottom + (spacing - divider.intrinsicHeight) / 2
            divider.setBounds(left, top, right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }
}
