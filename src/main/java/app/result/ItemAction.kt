package app.result

/**
 * What the user did to a product: like or hide it, or take either back.
 */
enum class ItemAction {
    LIKE,
    DISLIKE,
    UNLIKE,
    UNDISLIKE;

    /** The action that takes this one back. */
    fun opposite(): ItemAction = when (this) {
        LIKE -> UNLIKE
        UNLIKE -> LIKE
        DISLIKE -> UNDISLIKE
        UNDISLIKE -> DISLIKE
    }

    fun undo(): ItemAction = opposite()

    fun toggled(): ItemAction = opposite()
}
