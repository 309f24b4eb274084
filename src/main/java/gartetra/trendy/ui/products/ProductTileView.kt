/*
 * Sets the tile's height from the width it is given, ignoring the parent's height spec.
 */
package gartetra.trendy.ui.products

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class ProductTileView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /* The height is always the width scaled by 397 / 201. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Integer division truncates: width 201 gives 397, and width 300 gives 119100 / 201 = 592.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(width * 397 / 201, View.MeasureSpec.EXACTLY))
    }

    companion object
}
