/*
 * Builds a horizontal bar of four navigation items whose child indexes double as their ids, and
 * tracks one selected item. A click sets selectedItemId, whose setter notifies navigationListener
 * and then moves the selected flag from the old child to the new one. Number badges live in a
 * SparseArray keyed by item index and are attached to the item views. The selection and the badges
 * are saved and restored through SavedState.
 */
package gartetra.trendy.lib.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.callbacks.UnaryFunction
import app.res.MessageType
import icons.DrawableResources
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.internal.ParcelableSparseArray

class BottomNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    var navigationListener: UnaryFunction? = null
    /**
     * -1 means no choice has been made yet, and because init marks child 0 selected, the first
     * change clears child 0. Example: going from -1 to 2 notifies with 2, deselects child 0 and
     * selects child 2. The listener runs before the field is updated, so inside it selectedItemId
     * still reads the old value.
     */
    var selectedItemId = -1
        set(value) {
            if (field != value) {
                navigationListener?.invoke(value)
                setItemSelected(if (field == -1) 0 else field, false)
                field = value
                setItemSelected(field, true)
            }
        }
    /**
     * Keyed by item index; onRestoreInstanceState replaces the whole array.
     */
    private var badges = SparseArray<BadgeDrawable>(5)

    init {
        orientation = HORIZONTAL
        addItem(NAVIGATION_HOME, MessageType.NAV_SHOP_HOME, DrawableResources.NAV_HOME_ICON, DrawableResources.NAV_HOME_BACKGROUND)
        addItem(NAVIGATION_DISCOVER, MessageType.NAV_DISCOVER, DrawableResources.NAV_DISCOVER_ICON, DrawableResources.NAV_DISCOVER_BACKGROUND)
        addItem(NAVIGATION_FAVORITES, MessageType.NAV_FAVORITES, DrawableResources.NAV_FAVORITES_ICON, DrawableResources.NAV_FAVORITES_BACKGROUND)
        addItem(NAVIGATION_MORE, MessageType.NAV_MORE, DrawableResources.NAV_MORE_ICON, DrawableResources.NAV_MORE_BACKGROUND)
        setItemSelected(0, true)
    }

    /**
     * The view's position comes from the order of the addItem calls, while id only picks the view
     * class and is passed to the click handler, so the calls in init must stay in id order.
     */
    private fun addItem(id: Int, @StringRes textResId: Int, @DrawableRes iconResId: Int, @DrawableRes backgroundResId: Int) {
        val view = if (id == NAVIGATION_FAVORITES) {
            ItemLikeButton(context)
        } else {
            NavigationItemView(context)
        }
        view.setup(textResId, iconResId, backgroundResId)
        view.setOnClickListener { onItemClick(id, it) }
        addView(view)
    }

    private fun onItemClick(itemId: Int, view: View) {
        selectedItemId = itemId
    }

    /**
     * Looks up the child by index, and an id with no child is ignored.
     */
    private fun setItemSelected(id: Int, isSelected: Boolean) {
        (getChildAt(id) ?: return).isSelected = isSelected
    }

    fun removeBadge(itemId: Int) {
        // Returns without change if the child is not a NavigationItemView or the item has no
        // badge.
        val container = getChildAt(itemId) as? NavigationItemView ?: return
        val badge = badges[itemId] ?: return
        container.detachBadge(badge)
        badges.delete(itemId)
    }

    fun hideItem(id: Int) {
        getChildAt(id)?.visibility = View.GONE
    }

    /**
     * Reuses the item's badge or creates and stores one. A limit of 2 characters means a count of
     * 12 is shown as 9+.
     */
    fun showBadge(itemId: Int, number: Int) {
        val container = getChildAt(itemId) as? NavigationItemView ?: return
        var badge = badges[itemId]
        if (badge == null) {
            badge = BadgeDrawable.create(context)
            badges.put(itemId, badge)
        }
        badge.setVisible(true)
        badge.setNumber(number)
        badge.setMaxCharacterCount(2)
        container.attachBadge(badge)
    }

    /**
     * Assigning selectedItemId goes through the setter, so the listener also fires for a restored
     * selection. Badge drawables are rebuilt from their saved states and replace the array, then
     * each one is attached again through showBadge using its saved number.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedItemId = state.selectedItemId
            state.badges?.let {
                val badges = BadgeUtils.createBadgeDrawablesFromSavedStates(context, it)
                this.badges = badges
                for (i in 0 until badges.size()) {
                    val key = badges.keyAt(i)
                    showBadge(key, badges.valueAt(i).getNumber())
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.selectedItemId = selectedItemId
        savedState.badges = BadgeUtils.createParcelableBadgeStates(badges)
        return savedState
    }

    /**
     * The parcel constructor must read fields in the order writeToParcel writes them: the super
     * state, then the selected id, then the badge array.
     */
    class SavedState : BaseSavedState {
        var selectedItemId = -1
        var badges: ParcelableSparseArray? = null

        constructor(source: Parcel) : super(source) {
            selectedItemId = source.readInt()
            badges = source.readParcelable(javaClass.classLoader)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(selectedItemId)
            out.writeParcelable(badges, 0)
        }

        constructor(superState: Parcelable?) : super(superState)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState { return SavedState(source) }
                override fun newArray(size: Int): Array<SavedState?> { return arrayOfNulls(size) }
            }
        }
    }

    /**
     * The values equal the child indexes set by the order of addItem calls.
     */
    companion object {
        private const val NAVIGATION_HOME = 0
        private const val NAVIGATION_DISCOVER = 1
        private const val NAVIGATION_FAVORITES = 2
        private const val NAVIGATION_MORE = 3
    }
}
