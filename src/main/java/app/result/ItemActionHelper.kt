package app.result

import gartetra.trendy.network.model.Item

/**
 * Applies an [ItemAction] to a product's local like and hide flags: a product is liked only after
 * LIKE and hidden only after DISLIKE; UNLIKE and UNDISLIKE clear both.
 */
object ItemActionHelper {
    @JvmStatic
    fun applyAction(item: Item, action: ItemAction) {
        item.isLiked = action == ItemAction.LIKE
        item.isDisliked = action == ItemAction.DISLIKE
    }

    @JvmStatic
    fun apply(item: Item, action: ItemAction) = applyAction(item, action)

    @JvmStatic
    fun record(item: Item, action: ItemAction) = applyAction(item, action)

    @JvmStatic
    fun track(item: Item, action: ItemAction) = applyAction(item, action)
}
