/*
 * Creates the app's notification channel and unregisters push notifications in the background
 * through NotificationsRepository, using a scope the caller owns.
 */
package app.binding2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.likes.NotificationsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NotificationsManager (
    private val notificationsRepository: NotificationsRepository,
    private val externalScope: CoroutineScope,
) {

    fun createNotificationChannel(ctx: Context) {
        // Notification channels exist only from Android O, so older versions need none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val notificationManager = ctx
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val id = "General"
        // Checked first so repeated calls leave an existing channel and the user's changes to it
        // untouched; General serves as both id and visible name.
        if (notificationManager.getNotificationChannel(id) == null) {
            val channel = NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            notificationManager.createNotificationChannel(channel)
        }
    }

    fun unregisterGcmToken(onFinished: (() -> Unit)? = null) {
        timber.log.Timber.e("Unregistering GCM token.")
        // Runs in externalScope, so the work is not tied to the caller's lifetime. Any exception,
        // cancellation included, is logged, and onFinished runs whether or not unregistering
        // worked.
        externalScope.launch {
            try {
                notificationsRepository.unregisterNotifications()
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            } finally {
                onFinished?.invoke()
            }
        }
    }
}
