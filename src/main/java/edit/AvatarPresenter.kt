/*
 * Handles the profile photo sheet. Each option first sends a PROFILE / EDIT_PHOTO event with its
 * own label and then calls the attached view. A click that arrives while detached still sends the
 * event, but nothing changes on screen.
 */
package edit

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker

/**
 * Profile photo sheet: the camera, gallery and remove options, each tracked with its own label.
 */
class AvatarPresenter(private val analyticsUtils: AnalyticsTracker) {
    /**
     * Null before attachView and after detachView; every view call uses ?. so it does nothing
     * then.
     */
    private var view: AvatarView? = null

    fun attachView(view: AvatarView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun onCameraClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_PHOTO, "camera")
        view?.openCamera()
    }

    fun onGalleryClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_PHOTO, "gallery")
        view?.requestGallery()
    }

    fun onRemoveAvatarClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_PHOTO, "remove")
        view?.onDismiss()
    }
}
