/*
 * Shows a text notice that fades in over 300 ms, then fades out over 200 ms and is set to GONE. A
 * handler on the looper of the constructing thread runs the fade-out, and each showText call
 * cancels any pending fade-out before scheduling a new one.
 */
package gartetra.trendy.lib.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class FadingNotice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val handler = Handler(Looper.myLooper()!!)
    private val hideRunnable = Runnable { fadeOut() }

    private fun fadeOut() {
        if (visibility == View.VISIBLE && alpha == 1f) {
            animate().alpha(0f).withEndAction { visibility = View.GONE }.setDuration(200)
        }
    }

    fun showText(textResId: Int) {
        handler.removeCallbacks(hideRunnable)
        setText(textResId)
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(300)
        // The delay is 3 s of display plus the 300 ms fade-in, so 3300 ms after the call.
        handler.postDelayed(hideRunnable, DateUtils.SECOND_IN_MILLIS * 3 + 300)
    }
}
