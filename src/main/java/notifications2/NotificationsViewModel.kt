/*
 * Drives the notifications screen on behalf of a view held by the base presenter, with each user
 * action also sending an analytics event for the notifications screen. Loading fetches the list
 * from the repository in the presenter scope and routes the outcome to the list, empty or error
 * state. A click marks an unread item read and opens its parsed deep link. The enable toggle
 * stores the choice, then reschedules push registration or unregisters the token.
 */
package notifications2

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import android.content.Context
import app.binding2.AnalyticsTracker
import app.binding2.AppPreferences
import app.binding2.NotificationsManager
import app.deeplink.DeepLinkParser
import app.likes.NotificationsRepository
import app.presenter.BasePresenter
import gartetra.trendy.network.model.Notification
import gartetra.trendy.worker.NotificationsRegisterWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.logging.Logger

class NotificationsViewModel(
    private val analyticsUtils: AnalyticsTracker,
    private val repository: NotificationsRepository,
    private val appContext: Context,
    private val notificationsUtils: NotificationsManager,
    private val appPreferences: AppPreferences,
    private val deeplinkParser: DeepLinkParser,
    private val applicationScope: CoroutineScope
) : BasePresenter<NotificationsView>() {

    /**
     * Guards against overlapping loads: it is set before the fetch and cleared after each attempt,
     * so a later retry can start a new one.
     */
    private var loading = false

    fun retry() {
        analyticsUtils.sendEvent(AnalyticsScreen.NOTIFICATIONS, AnalyticsEvent.ERROR_SCREEN_BUTTON)
        loadNotifications()
    }

    private fun showEmptyState() {
        analyticsUtils.sendEvent(AnalyticsScreen.NOTIFICATIONS, AnalyticsEvent.EMPTY_SCREEN)
        getView()?.showEmpty()
    }

    private fun showErrorState() {
        analyticsUtils.sendEvent(AnalyticsScreen.NOTIFICATIONS, AnalyticsEvent.ERROR_SCREEN)
        getView()?.showError()
    }

    fun onNotificationClick(notification: Notification) {
        analyticsUtils.sendEvent(AnalyticsScreen.NOTIFICATIONS, AnalyticsEvent.NOTIFICATION_ITEM_TAP, notification.detail.name)
        val deeplinkResult = deeplinkParser.parse(notification.deeplink)

        if (notification.isRead.not()) {
            // The read call runs in the application scope so it is not tied to this presenter, and
            // failures are only logged; the local flag and row refresh happen at once without
            // waiting for it.
            applicationScope.launch {
                try {
                    repository.markNotificationsRead(notification.id)
                } catch (e: Exception) {
                    Logger.logError(e)
                }
            }
            notification.isRead = true
            getView()?.refreshItem()
        }

        // A link is opened only when the parser returns a result.
        deeplinkResult?.let { getView()?.openDeeplink(it.intent) }
    }

    fun setNotificationsEnabled(isEnabled: Boolean) {
        // An unchanged value returns here, so no event is sent and the worker is not touched.
        if (isNotificationsEnabled() == isEnabled) {
            return
        }
        analyticsUtils.sendEvent(
            AnalyticsScreen.NOTIFICATIONS,
            if (isEnabled) AnalyticsEvent.NOTIFICATIONS_TOGGLE_ON else AnalyticsEvent.NOTIFICATIONS_TOGGLE_OFF
        )
        appPreferences.setNotificationsEnabled(isEnabled)
        // Any queued registration is cancelled first, so turning notifications off leaves none
        // pending and turning them on starts exactly one.
        NotificationsRegisterWorker.cancel(appContext)
        if (isEnabled) {
            NotificationsRegisterWorker.enqueue(appContext)
        } else {
            notificationsUtils.unregisterGcmToken()
        }
    }

    fun isNotificationsEnabled(): Boolean {
        return appPreferences.isNotificationsEnabled()
    }

    fun loadNotifications(): Job = scope.launch {
        // Loading UI is shown even when a load is already running, since the guard is checked
        // after it.
        getView()?.showLoading()
        getView()?.hideEmptyAndErrorState()

        if (loading) {
            return@launch
        }
        loading = true

        try {
            val notifications = repository.loadNotification(100)
            getView()?.showNotifications(notifications)
        } catch (e: Exception) {
            // A NullPointerException is shown as the empty state; every other exception shows the
            // error state.
            if (e is NullPointerException) {
                showEmptyState()
            } else {
                showErrorState()
            }
        } finally {
            // The loader is hidden on success and on failure alike.
            getView()?.hideLoading()
        }
        loading = false
    }

    fun trackScreenClose() {
        analyticsUtils.sendScreenView(AnalyticsScreen.NOTIFICATIONS)
    }

    companion object

}
