package ui.profile.adapter

/**
 * One row of the profile list. Each kind has its own layout and view holder in ProfileAdapter.
 */
sealed class ProfileItem {
    /** The sign-up promo shown to anonymous users; its button runs [action]. */
    data class RegistrationPromo(val action: () -> Unit) : ProfileItem()

    /** A section title. */
    data class Heading(val title: String) : ProfileItem()

    /** A plain row with a title, in [textColor] when given. */
    data class Item(val title: String, val textColor: Int? = null, val action: () -> Unit) : ProfileItem()

    /** A row with an icon (tinted with [iconTint] when given), a title and an optional [count]. */
    data class IconItem(
        val icon: Int,
        val iconTint: Int?,
        val title: String,
        val count: Int?,
        val action: () -> Unit
    ) : ProfileItem()

    /** A row with a title and a switch; [callback] gets each change of the switch. */
    data class ToggleItem(val title: String, val checked: Boolean, val callback: OnCheckedChange) : ProfileItem()

    /** A row with a title and its current value; a null [onClick] makes it read-only. */
    data class ValueItem(val title: String, val value: String?, val onClick: (() -> Unit)?) : ProfileItem()

    fun interface OnCheckedChange {
        fun onCheckedChange(checked: Boolean)
    }
}
