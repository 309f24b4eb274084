package notifications2

import android.content.Intent
import app.presenter.HiddenItemsView
import gartetra.trendy.network.model.Notification

/**
 * The notifications tab as [NotificationsViewModel] drives it.
 */
interface NotificationsView : HiddenItemsView {
    fun showLoading()

    fun hideLoading()

    fun hideEmptyAndErrorState()

    fun showNotifications(notifications: List<Notification>)

    /** The server has no notifications for the user. */
    fun showEmpty()

    /** Loading failed; the user may retry. */
    fun showError()

    /** An item changed in place, e.g. it was marked read. */
    fun refreshItem()

    /** Opens the screen a notification's deeplink points to. */
    fun openDeeplink(intent: Intent)
}
