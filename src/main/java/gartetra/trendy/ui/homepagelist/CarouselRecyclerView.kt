/*
 * Sizes a horizontal list so that a whole number of items plus a fraction of the next one
 * (offsetFactor) fit across its width. When the view is attached, it computes the item width once,
 * and an item height too if heightRatio is set. It then fixes its own height to match and sets the
 * layout manager's prefetch count. After that, every child attached to the window has its layout
 * params overwritten with those sizes. The public fields and the layout manager must therefore be
 * set before attachment, since later changes are not picked up.
 */
package gartetra.trendy.ui.homepagelist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

class CarouselRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var itemWidth: Int? = null
    private var itemHeight: Int? = null
    var minimumItemWidth: Int = 0
    var spacingBetweenItems: Int = 0

    var offsetFactor: Float = 0.2f
    var heightRatio: Float? = null

    private val spaceForChildren: Int
        get() {
            // Only the right padding depends on clipToPadding; the left padding is always
            // subtracted.
            val measuredWidth = measureWidth(this@CarouselRecyclerView)
            val paddingLeft = paddingLeft
            val paddingRight = if (clipToPadding) paddingRight else 0 // only apply padding with clipToPadding == true
            return measuredWidth - paddingLeft - paddingRight
        }

    private fun updateItemSizes() {
        val measuredWidth = measureWidth(this@CarouselRecyclerView)

        // Integer division, so minimumItemWidth + spacingBetweenItems must be nonzero. Example:
        // width 1080, minimum 300, spacing 20 gives 1080 / 320 = 3 whole items, then 3.2 with the
        // default offset.
        val compactItemsCount = (measuredWidth / (minimumItemWidth + spacingBetweenItems)).coerceAtLeast(1) // at least one item
        val visibleItemsCountWithCarryOver: Float = compactItemsCount + offsetFactor // itemsCount = visible itemsCount + offset

        if (visibleItemsCountWithCarryOver <= 0) return
        // Continuing the example, ceil(3.2) = 4 items are prefetched.
        setInitialPrefetchItemCount(ceil(visibleItemsCountWithCarryOver.toDouble()).toInt())
        val totalSpacing = if (spacingBetweenItems > 0) (visibleItemsCountWithCarryOver * spacingBetweenItems).toInt() else 0
        // Spacing is 3.2 × 20 = 64, so with no padding the width is (1080 − 64) / 3.2 = 317 after
        // truncation. A heightRatio of 1.5 would then give a height of 475.
        this.itemWidth = ((spaceForChildren - totalSpacing) / visibleItemsCountWithCarryOver).toInt()

        if (itemHeight == null && heightRatio != null) {
            itemHeight = (this.itemWidth!! * heightRatio!!).toInt()
        }
    }

    /**
     * Before the first layout, width and measuredWidth are usually 0, so the fallback is the
     * screen width in pixels.
     */
    private fun measureWidth(view: View) =
            if (view.width > 0) view.width
            else if (view.measuredWidth > 0) view.measuredWidth
            else view.context.resources.displayMetrics.widthPixels

    /**
     * The count is applied only to a LinearLayoutManager. Other layout managers, or none, leave it
     * unset.
     */
    private fun setInitialPrefetchItemCount(count: Int) {
        if (count <= 0) return
        val lm = layoutManager
        if (lm is LinearLayoutManager) {
            lm.initialPrefetchItemCount = count
        }
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // Until the sizes are computed, children keep their own layout params.
        itemWidth?.let {
            val itemHeight = itemHeight
            with(child.layoutParams) {
                width = it
                if (itemHeight != null) {
                    height = itemHeight
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The null check makes the sizing run only once per view. The edit-mode check skips it in
        // layout previews.
        if (itemWidth == null && !isInEditMode) {
            updateItemSizes()
            val itemHeight = itemHeight
            if (itemHeight != null) {
                // The list height now depends only on the item height and padding, never on the
                // adapter's contents.
                setHasFixedSize(true)
                val params = layoutParams as ViewGroup.LayoutParams
                params.height = itemHeight + paddingTop + paddingBottom
                // Assigning layoutParams again requests a new layout; mutating the existing object
                // alone would not.
                layoutParams = params // applies height change
            }
        }
    }

}
