package detailview

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import gartetra.trendy.R

/**
 * Fades in the toolbar that lies over the top of the product detail list: over the gallery it is
 * transparent, and it is fully drawn, background and title, once the list has scrolled the gallery
 * away under it.
 */
class ToolbarScrollListener(private val toolbar: Toolbar) : RecyclerView.OnScrollListener() {

    private val backgroundColor = ContextCompat.getColor(toolbar.context, R.color.window_background)
    private val titleColor = ContextCompat.getColor(toolbar.context, R.color.brand_primary)

    init {
        applyAlpha(0)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val range = recyclerView.resources.getDimensionPixelSize(R.dimen.gallery_height) - toolbar.height
        val offset = recyclerView.computeVerticalScrollOffset()
        val fraction = if (range <= 0) 1f else (offset.toFloat() / range).coerceIn(0f, 1f)
        applyAlpha((fraction * 255).toInt())
    }

    private fun applyAlpha(alpha: Int) {
        toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(backgroundColor, alpha))
        toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(titleColor, alpha))
    }
}
