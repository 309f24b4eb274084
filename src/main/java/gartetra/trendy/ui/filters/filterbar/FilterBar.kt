/*
 * Shows a row of filter groups that scrolls sideways, with a shadow on the trailing edge that
 * fades out as the row reaches its end. The init block sizes the bar and styles it, then builds a
 * RecyclerView and the shadow view as children. A scroll listener links the two by turning the
 * scroll position into the shadow's alpha. Callers pass groups, enabled filters and a click
 * listener through to the shared adapter.
 */
package gartetra.trendy.ui.filters.filterbar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.FilterGroupAdapter
import app.viewholder.FilterGroupClickListener
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.FilterGroup
import app.res.DimenResources
import app.res.DrawableRes

class FilterBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Set only when the view is not in edit mode, so the public setters below depend on that setup
     * having run.
     */
    private lateinit var barAdapter: FilterGroupAdapter
    private lateinit var shadowOverlay: View

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        minimumHeight = resources.getDimensionPixelSize(DimenResources.filterBarHeight)
        setBackgroundResource(DrawableRes.filterBarBackground)

        // In the layout editor preview only the size and background are applied; no children are
        // created.
        if (!isInEditMode) {
            setupRecyclerView()
            setupShadowOverlay()
        }
    }

    private fun setupRecyclerView() {
        barAdapter = FilterGroupAdapter()

        val pager = RecyclerView(context)
        pager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        pager.adapter = barAdapter
        pager.layoutManager = LinearLayoutManager(pager.context, LinearLayoutManager.HORIZONTAL, false)
        pager.setHasFixedSize(true)
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var fractionScrolled = 1f
                val offset = recyclerView.computeHorizontalScrollOffset()
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                // When the content fits in the view, extent equals range and the fraction stays 1,
                // which hides the shadow and avoids dividing by zero. For example, offset 150,
                // extent 300 and range 600 give 150 / 300 = 0.5, so the alpha is 0.5.
                if (extent != range) {
                    fractionScrolled = (offset.toFloat() / (range - extent)).coerceIn(0f, 1f)
                }
                // The end shadow fades out as the list reaches its end
                shadowOverlay.alpha = 1f - fractionScrolled
            }
        })
        // The pager is added before the shadow, so FrameLayout draws the shadow on top of the
        // list. The listener reads shadowOverlay, which is assigned later in init, but it only
        // runs on scroll, after init has finished.
        addView(pager)
    }

    private fun setupShadowOverlay() {
        shadowOverlay = View(context)
        // The shadow is a fixed-width strip pinned to the trailing edge and as tall as the bar.
        shadowOverlay.layoutParams = LayoutParams(
            resources.getDimensionPixelSize(DimenResources.filterBarShadowWidth), LayoutParams.MATCH_PARENT, Gravity.END
        )
        shadowOverlay.setBackgroundResource(DrawableRes.filterBarShadow)
        addView(shadowOverlay)
    }

    fun setEnabledFilters(filters: ProductFiltersHolder) {
        // Nothing is notified here, so the holder only shows up when rows are next bound.
        barAdapter.filtersHolder = filters
    }

    fun setFilterGroups(filterGroups: List<FilterGroup>) {
        barAdapter.setGroups(filterGroups)
        // Redraws every row after the groups change.
        barAdapter.notifyDataSetChanged()
    }

    fun setListener(listener: FilterGroupClickListener) {
        barAdapter.listener = listener
    }
}
