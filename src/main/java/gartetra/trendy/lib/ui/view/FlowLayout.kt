/*
 * Places children in rows from the start edge, wrapping to a new row when the next child would
 * pass the end padding, with fixed gaps between items and between rows. onMeasure runs this
 * wrapping pass to find the widest row end and the last bottom, then fits them to the specs.
 * onLayout repeats the pass with the measured sizes and mirrors x positions in right-to-left
 * layouts. When fixedChildWidth is above zero, subclasses get an exact width for every child.
 */
package gartetra.trendy.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.res.DimenResources

open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {
    private val horizontalSpacing = resources.getDimensionPixelSize(DimenResources.FLOW_HORIZONTAL_SPACING)
    private val verticalSpacing = resources.getDimensionPixelSize(DimenResources.FLOW_VERTICAL_SPACING)
    protected var fixedChildWidth: Int = -1

    /**
     * Desired 500 under AT_MOST 400 gives 400, EXACTLY 400 gives 400, and UNSPECIFIED gives 500.
     */
    private fun resolveSize(specSize: Int, specMode: Int, desiredSize: Int) = when (specMode) {
        MeasureSpec.AT_MOST -> desiredSize.coerceAtMost(specSize)
        MeasureSpec.EXACTLY -> specSize
        else -> desiredSize
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount == 0) return
        val isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL
        val paddingStart = if (isRtl) paddingRight else paddingLeft
        val paddingEnd = if (isRtl) paddingLeft else paddingRight
        // This is the end edge children may reach, in local coordinates counted from the start
        // side.
        val right = r - l - paddingEnd
        var x = paddingStart
        var top = paddingTop
        // bottom holds the lower edge of the last placed child, and a wrapped row starts
        // verticalSpacing below it.
        var bottom = paddingTop

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                // A child that fits stays on the current row; otherwise x returns to the start
                // padding on a new row.
                if (x + child.measuredWidth <= right) {
                    // Do nothing
                } else {
                    top = bottom + verticalSpacing
                    x = paddingStart
                }

                val endX = x + child.measuredWidth
                bottom = top + child.measuredHeight
                if (isRtl) {
                    // RTL mirrors the start-based x across the full width. With no padding, r - l =
                    // 300, x = 0 and a width of 50, the child spans 250..300.
                    child.layout(r - l - endX, top, r - l - x, bottom)
                } else {
                    child.layout(x, top, endX, bottom)
                }
                // The gap is added after each child, so the next fit test counts it but a trailing
                // gap never widens the row.
                x += child.measuredWidth + horizontalSpacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidth = MeasureSpec.getSize(widthMeasureSpec)
        val specWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)
        val specHeightMode = MeasureSpec.getMode(heightMeasureSpec)

        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        val maxContentWidth = if (specWidthMode == MeasureSpec.AT_MOST || specWidthMode == MeasureSpec.EXACTLY) specWidth else Int.MAX_VALUE
        // Example: a spec of 400 with paddingRight 16 lets child ends reach 384.
        var maxWidth = maxContentWidth - paddingRight

        var x = paddingLeft
        var top = paddingTop
        var bottom = paddingTop
        var measuredWidth = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {

                if (fixedChildWidth > 0) {
                    // The width is forced while the parent's height spec is passed unchanged.
                    child.measure(MeasureSpec.makeMeasureSpec(fixedChildWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec)
                }

                if (x + child.measuredWidth <= maxWidth) {
                    // Do nothing
                } else {
                    x = paddingLeft
                    top = bottom + verticalSpacing
                }

                val endX = x + child.measuredWidth
                bottom = top + child.measuredHeight
                // Row ends already include paddingLeft, so only paddingRight is added afterwards.
                if (endX > measuredWidth) {
                    measuredWidth = endX
                }
                x += child.measuredWidth + horizontalSpacing
            }
        }

        measuredWidth += paddingRight
        val measuredHeight = bottom + paddingBottom

        setMeasuredDimension(
            resolveSize(specWidth, specWidthMode, measuredWidth),
            resolveSize(specHeight, specHeightMode, measuredHeight)
        )
    }
}
