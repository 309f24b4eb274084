package gallery

import app.presenter.HiddenItemsView

/**
 * The full-screen gallery as its presenter drives it.
 */
interface FullscreenGalleryView : HiddenItemsView {
    /** Closes the gallery. */
    fun onFinishRequested()

    /** Shows the page tabs and lets the pages swipe, or hides them while an image is zoomed. */
    fun setControlsVisible(controlsVisible: Boolean)
}
