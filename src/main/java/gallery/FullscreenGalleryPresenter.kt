package gallery

import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.presenter.BasePresenter

/**
 * Presenter of the full-screen gallery: reports the screen view, closes the gallery on request, and
 * keeps the controls (tabs, swiping between pages) only while the shown image is not zoomed.
 */
class FullscreenGalleryPresenter(private val analyticsTracker: AnalyticsTracker) : BasePresenter<FullscreenGalleryView>() {

    fun resume() {
        analyticsTracker.sendScreenView(AnalyticsScreen.FULLSCREEN_GALLERY)
    }

    fun onCloseClick() {
        view?.onFinishRequested()
    }

    /** A scale above 1 means the image is zoomed: the controls go away until it is back at 1. */
    fun handleImageScale(scale: Float) {
        view?.setControlsVisible(scale <= 1f)
    }
}
