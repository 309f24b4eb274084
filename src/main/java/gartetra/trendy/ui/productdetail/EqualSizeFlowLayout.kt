/*
 * Measures every child once against the layout's own specs to find the widest measured width, then
 * stores it in fixedChildWidth before the inherited FlowLayout measure runs.
 */
package gartetra.trendy.ui.productdetail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import gartetra.trendy.lib.ui.view.FlowLayout

/**
 * Use [EqualSizeFlowLayout] instead of [FlowLayout] if every child view should have the same width.
 */
class EqualSizeFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width: Int? = null
        for (child in children.iterator()) {
            child.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, child.layoutParams.width),
                getChildMeasureSpec(heightMeasureSpec, 0, child.layoutParams.height)
            )
            // Keeps the maximum: widths 80, 120 and 95 give 120.
            width = if (width == null || width < child.measuredWidth) child.measuredWidth else width
        }
        // With no children, fixedChildWidth keeps its previous value.
        if (width != null) {
            fixedChildWidth = width
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
