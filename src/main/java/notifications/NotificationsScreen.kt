package notifications

import app.presenter.HiddenItemsView
import gartetra.trendy.network.model.UserNewItems

/**
 * The main screen as [NotificationsPresenter] drives it: where a start is sent on, and what it
 * shows once the user is in.
 */
interface NotificationsScreen : HiddenItemsView {
    /** The stored language is no longer offered: the user picks a region. */
    fun openRegionSwitch()

    /** First start: the intro comes first. */
    fun openWalkthrough()

    fun openLogin()

    /** New items since the notifications tab was last opened. */
    fun showNewItemCounts(newItems: UserNewItems)

    /** A signed-in start, which may prompt for a rating. */
    fun showRateDialog()

    /** Notifications are on in the app: ask the system for the permission to post them. */
    fun requestNotificationPermission()
}
