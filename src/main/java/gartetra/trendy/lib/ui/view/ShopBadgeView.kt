/*
 * Inflates a badge made of a label and an icon, and styles the label's text and background from a
 * BadgeType. A size attribute, read once at construction, sets the text size, start padding, start
 * margin and icon size. Changing type restyles the label at once. SavedState keeps the type across
 * save and restore by writing the enum ordinal, but not the size.
 */
package gartetra.trendy.lib.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.DimenResources
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.MessageType
import app.res.Styleables
import app.res.ViewIds

class ShopBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    enum class BadgeType { TOP, VERIFIED }

    /**
     * The setter skips restyling when the value is unchanged.
     */
    var type = BadgeType.TOP
        set(value) {
            if (field != value) {
                field = value
                updateAppearance()
            }
        }
    private val label: TextView
    private val icon: ImageView

    init {
        inflate(context, LayoutIds.SHOP_BADGE_VIEW, this)
        // Without attrs, or when the attribute is absent, size is 0. The typed array is recycled
        // right after the read.
        val size = if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, Styleables.SHOP_BADGE_VIEW, 0, 0)
            a.getInt(Styleables.SHOP_BADGE_VIEW_SIZE, 0).also {
                a.recycle()
            }
        } else 0
        label = findViewById(ViewIds.BADGE_LABEL)
        icon = findViewById(ViewIds.BADGE_ICON)
        updateAppearance()
        // Only the value 1 selects the large size; any other value gives the small one.
        setupSize((size == 1))
    }

    private fun updateAppearance() {
        when (type) {
            BadgeType.TOP -> {
                label.setText(MessageType.BADGE_TOP)
                label.setBackgroundResource(DrawableRes.BADGE_TOP_BACKGROUND)
            }
            BadgeType.VERIFIED -> {
                label.setText(MessageType.BADGE_VERIFIED)
                label.setBackgroundResource(DrawableRes.BADGE_VERIFIED_BACKGROUND)
            }
        }
    }

    /**
     * Only the left padding and left margin change, and other sides keep their values. The layout
     * params are modified in place and then set again so the view applies the change.
     */
    private fun setupSize(isLarge: Boolean) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isLarge) 12f else 10f)
        val labelPadding = resources.getDimensionPixelSize(if (isLarge) DimenResources.BADGE_LABEL_PADDING_LARGE else DimenResources.BADGE_LABEL_PADDING_SMALL)
        label.setPadding(labelPadding, label.paddingTop, label.paddingRight, label.paddingBottom)
        val labelMargin = resources.getDimensionPixelSize(if (isLarge) DimenResources.BADGE_LABEL_MARGIN_LARGE else DimenResources.BADGE_LABEL_MARGIN_SMALL)
        (label.layoutParams as FrameLayout.LayoutParams).apply {
            setMargins(labelMargin, topMargin, rightMargin, bottomMargin)
        }.also(label::setLayoutParams)
        val iconSize = resources.getDimensionPixelSize(if (isLarge) DimenResources.BADGE_ICON_SIZE_LARGE else DimenResources.BADGE_ICON_SIZE_SMALL)
        (icon.layoutParams as FrameLayout.LayoutParams).apply {
            width = iconSize
            height = iconSize
        }.also(icon::setLayoutParams)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // The assignment goes through the setter, so the label is restyled when the restored
            // type differs.
            type = state.type
        } else super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            type = this@ShopBadgeView.type
        }
    }

    class SavedState : BaseSavedState {
        var type = BadgeType.TOP

        constructor(source: Parcel) : super(source) {
            // The ordinal is mapped back through values(), so the enum's declaration order must
            // match between writing and reading.
            type = BadgeType.values()[source.readInt()]
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(type.ordinal)
        }

        constructor(superState: Parcelable?) : super(superState)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState? {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
