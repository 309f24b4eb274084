/*
 * Scales the drawable uniformly through an image matrix so it covers the padded view area. The
 * matrix is a scale only, with no translation, so any overflow is cut off at the right or at the
 * bottom. The matrix is recomputed when the frame is set and after each layout.
 */
package gartetra.trendy.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr
) {

    init {
        scaleType = ScaleType.MATRIX
    }

    private fun applyTopCropMatrix() {
        if (drawable == null) return
        val matrix = imageMatrix

        val width = width - paddingLeft - paddingRight
        val height = height - paddingTop - paddingBottom

        // True when the drawable is relatively wider than the area, so its height is matched.
        // Example: 200x100 in a 100x100 area scales by 100/100 = 1.0, and the right half is cut
        // off.
        val vertical =
            drawable.intrinsicWidth * height > drawable.intrinsicHeight * width

        val scale = (if (vertical) height else width).toFloat() / (if (vertical) drawable.intrinsicHeight else drawable.intrinsicWidth).toFloat()
        matrix.setScale(scale, scale)

        imageMatrix = matrix
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        applyTopCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        applyTopCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
