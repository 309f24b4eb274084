/*
 * Computes, from its width and the padding_L dimension, how many dots fit and how far apart they
 * are, then draws them on each pass. onSizeChanged is what fills dotCount, dotSpacing and
 * dotRadius, and until it runs dotCount is 0 and nothing is drawn.
 */
package gartetra.trendy.ui.homepagelist

import app.res.DimenResources

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.RelativeLayout

/** Tile background with a row of white dots drawn along its bottom edge. */
class VoucherInfoTileView : RelativeLayout {

    private var dotSpacing = 0f
    private var dotRadius = 0f
    private var dotCount = 0
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.WHITE
    }

    private val horizontalPadding = resources.getDimension(DimenResources.padding_L)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A ViewGroup skips onDraw by default, so this call is needed for the dots to appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var cx = dotRadius * 2
        // The centre lies a quarter radius below the view's height, so only the upper part of each
        // circle falls inside the bounds.
        val cy = height + dotRadius / 4f
        for (i in 0 until dotCount) {
            canvas.drawCircle(cx, cy, dotRadius, paint)
            cx += dotSpacing
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val availableWidth = w - horizontalPadding
        // Example: width 1000 and padding 40 give 960 / 120 = 8 dots, spacing 120 and radius 40.
        // The first centre is at 80 and the last at 920.
        val dotCountFloat = availableWidth / (2f * horizontalPadding * 1.5f)
        dotCount = dotCountFloat.toInt()
        dotSpacing = availableWidth / dotCount
        dotRadius = dotSpacing / 1.5f / 2f
    }

    companion object

}
