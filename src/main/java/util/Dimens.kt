package util

import android.content.res.Resources

/**
 * Converts density-independent pixels with the screen's density.
 */
object Dimens {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
