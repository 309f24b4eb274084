/*
 * A vertical strip with a row of page icons above a title, kept in step with a ViewPager whose
 * adapter is a BaseWalkthroughAdapter. Construction inflates the layout and reads the icon size,
 * margin and two tint colors from XML attributes. setupWithViewPager adds one icon per page. It
 * then listens to scrolling, which slides the icon row and fades and tints the two icons on either
 * side of the scroll position. Page selection updates the title.
 */
package gartetra.trendy.ui.walkthrough

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.animation.ArgbEvaluatorCompat

import gartetra.trendy.R
import gartetra.trendy.ui.walkthrough.adapter.BaseWalkthroughAdapter

class WalkthroughPageStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val iconContainer: ViewGroup
    private val titleView: TextView

    private val iconSize: Int
    private val iconMargin: Int

    private val startColor: Int
    private val endColor: Int

    init {
        orientation = VERTICAL

        inflate(context, R.layout.walkthrough_page_strip, this)

        iconContainer = findViewById(R.id.iconContainer)
        titleView = findViewById(R.id.titleView)

        val a = context.obtainStyledAttributes(
            attrs, R.styleable.WalkthroughPageStrip
        )
        try {
            // getDimension returns pixels as a float, and toInt truncates the fraction.
            iconSize = a.getDimension(R.styleable.WalkthroughPageStrip_iconSize, 0f).toInt()
            iconMargin = a.getDimension(R.styleable.WalkthroughPageStrip_iconMargin, 0f).toInt()

            startColor = a.getColor(R.styleable.WalkthroughPageStrip_startColor, Color.BLACK)
            endColor = a.getColor(R.styleable.WalkthroughPageStrip_endColor, Color.WHITE)
        } finally {
            a.recycle()
        }

        // Throws IllegalStateException when the attribute is absent or resolves to zero pixels; a
        // zero margin is accepted.
        check(iconSize != 0) { "Please specify iconSize attribute." }
    }

    /**
     * Interpolates each ARGB channel: fraction 0 gives startColor, 1 gives endColor, and 0.5 gives
     * the midpoint of each channel.
     */
    private fun evaluateColor(fraction: Float): Int {
        return ArgbEvaluatorCompat.getInstance().evaluate(fraction, startColor, endColor).toInt()
    }

    /**
     * Icons are added in page order, so child index i matches page position i. Each starts at the
     * resting state of 0.25 alpha with the startColor tint.
     */
    private fun setupIcons(adapter: BaseWalkthroughAdapter) {
        for (i in 0 until adapter.count) {
            val iconView = AppCompatImageView(context)
            iconView.setImageResource(adapter.getIconResource(i))
            iconView.setColorFilter(startColor)
            iconView.alpha = 0.25f
            iconView.layoutParams = LayoutParams(iconSize, iconSize).apply {
                setMargins(iconMargin, 0, iconMargin, 0)
            }
            iconContainer.addView(iconView)
        }
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        val adapter = viewPager.adapter
        // Also throws when the pager has no adapter, because null is not a BaseWalkthroughAdapter.
        if (adapter !is BaseWalkthroughAdapter) {
            throw RuntimeException("Adapter must be instance of BaseWalkthroughAdapter class.")
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // getChildAt returns null for an index with no child, such as position + 1 on the
                // last page, so both lookups are nullable.
                val previosIconView = iconContainer.getChildAt(position) as ImageView?
                val nextIconView = iconContainer.getChildAt(position + 1) as ImageView?

                // Shift the icon row by one icon slot (size plus both margins) per page
                iconContainer.translationX = -((iconSize + iconMargin * 2) * (position + positionOffset))

                // With positionOffset 0.3, the previous icon gets 0.7 and the next gets 0.3. With
                // offset 0.1, the next icon stays at the 0.25 floor, matching its resting alpha.
                previosIconView?.alpha = (1 - positionOffset).coerceIn(0.25f, 1f)
                nextIconView?.alpha = (positionOffset).coerceIn(0.25f, 1f)

                previosIconView?.setColorFilter(evaluateColor(1 - positionOffset))
                nextIconView?.setColorFilter(evaluateColor(positionOffset))
            }

            override fun onPageSelected(position: Int) {
                titleView.text = adapter.getPageTitle(position)
            }
        })

        // The listener is registered before any icons exist, and the null-tolerant lookups cover
        // that gap.
        setupIcons(adapter)

        // onPageSelected does not fire for the page already showing, so the initial title is set
        // here.
        titleView.text = adapter.getPageTitle(viewPager.currentItem)

    }

}
