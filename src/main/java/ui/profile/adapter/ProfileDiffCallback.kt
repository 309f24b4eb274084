package ui.profile.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same when they are of the same kind with the same title; their contents are the
 * same when every field is equal.
 */
class ProfileDiffCallback(
    private val oldItems: List<ProfileItem>,
    private val newItems: List<ProfileItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem::class == newItem::class && titleOf(oldItem) == titleOf(newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    private fun titleOf(item: ProfileItem): String? = when (item) {
        is ProfileItem.RegistrationPromo -> null
        is ProfileItem.Heading -> item.title
        is ProfileItem.Item -> item.title
        is ProfileItem.IconItem -> item.title
        is ProfileItem.ToggleItem -> item.title
        is ProfileItem.ValueItem -> item.title
    }
}
