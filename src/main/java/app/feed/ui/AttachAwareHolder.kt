package app.feed.ui

/**
 * A homepage row holder told when it is attached to the window, detached and recycled.
 */
interface AttachAwareHolder {
    fun onAttached()
    fun onDetached()
    fun onRecycled()
}
