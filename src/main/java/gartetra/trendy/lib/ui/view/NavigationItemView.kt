package gartetra.trendy.lib.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.res.ViewIds
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import gartetra.trendy.R

/**
 * One item of [BottomNavigation]: an icon over a title, on a background that shows the selected
 * state. It takes an equal share of the bar's width.
 */
open class NavigationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /** The item's icon; badges are drawn over it. Set by [setup]. */
    lateinit var icon: ImageView
        private set

    init {
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    }

    /** The layout [setup] inflates; it holds an `icon` image and a `title` text. */
    @LayoutRes
    open fun getLayoutResource(): Int = R.layout.navigation_item

    fun setup(@StringRes textResId: Int, @DrawableRes iconResId: Int, @DrawableRes backgroundResId: Int) {
        View.inflate(context, getLayoutResource(), this)
        icon = findViewById(ViewIds.icon)
        icon.setImageResource(iconResId)
        findViewById<TextView>(ViewIds.title).setText(textResId)
        setBackgroundResource(backgroundResId)
        // One background drawable serves both states: its selector follows isSelected.
        initAnimators(iconResId, backgroundResId, backgroundResId)
    }

    /** Builds the item's animations once its views exist; a plain item has none. */
    protected open fun initAnimators(
        editModeIconResId: Int, editModeBackgroundResId: Int, defaultBackgroundResId: Int
    ) {
    }

    fun attachBadge(badge: BadgeDrawable) = BadgeUtils.attachBadgeDrawable(badge, icon)

    fun detachBadge(badge: BadgeDrawable) = BadgeUtils.detachBadgeDrawable(badge, icon)
}
