/*
 * Turns each incoming push message into a system notification and re-registers the device when the
 * messaging token changes. onMessageReceived checks the stored preferences, reads the message's
 * data map (falling back to the notification payload), and passes it through the private helpers
 * for defaults, accent color, large icon and expanded style. The image helpers wait on Glide
 * downloads, so the whole notification is built on the calling thread before it is posted.
 */
package gartetra.trendy.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.messaging.RemoteMessage
import gartetra.trendy.ui.deeplink.DeeplinkActivity
import gartetra.trendy.worker.NotificationsRegisterWorker
import app.res.DrawableRes
import java.util.Random
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.logging.Logger
import theme.ColorIds
import app.binding2.AppPreferences
import app.binding2.IntListParser
import app.binding2.NotificationsManager

class CustomFirebaseMessagingService : InjectedMessagingService() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var notificationsUtils: NotificationsManager

    /**
     * Lights are always on, and sound and vibration are added only for the exact values "default"
     * and "true". So {sound=default, vibrate=true} gives DEFAULT_LIGHTS or DEFAULT_SOUND or
     * DEFAULT_VIBRATE, while sound=true adds nothing.
     */
    private fun getNotificationDefaults(data: Map<String, String>): Int {
        var result = Notification.DEFAULT_LIGHTS
        if (data["sound"] == "default") {
            result = result or Notification.DEFAULT_SOUND
        }
        if (data["vibrate"] == "true") {
            result = result or Notification.DEFAULT_VIBRATE
        }
        return result
    }

    /**
     * Reads a color string such as "#FF0000". A missing key falls back to the theme's icon
     * background color, and so does a value that Color.parseColor rejects, after it is logged.
     */
    private fun getIconBackgroundColor(data: Map<String, String>): Int {
        val defaultColor = ContextCompat.getColor(this, ColorIds.iconBackground)
        return data["iconBackground"]?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                Logger.error(e, "Invalid color.")
                defaultColor
            }
        } ?: defaultColor
    }

    /**
     * Downloads the largeIcon URL at the platform large-icon size, bypassing both caches. It tries
     * up to three times and waits at most four seconds each time, so it can block for about twelve
     * seconds. Failures are swallowed and null leaves the notification without a large icon.
     */
    private fun loadLargeIcon(data: Map<String, String>): Bitmap? {
        if (data.containsKey("largeIcon")) {
            val largeIconSize = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
            repeat(3) {
                try {
                    return Glide.with(this@CustomFirebaseMessagingService)
                        .asBitmap()
                        .load(data["largeIcon"])
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .override(largeIconSize)
                        .submit()
                        .get(4, TimeUnit.SECONDS)
                } catch (e: Exception) {
                    // try again
                }
            }
        }
        return null
    }

    private fun buildNotificationStyle(description: String?, coverImage: String?): NotificationCompat.Style {
        val formattedDescription = description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
        if (coverImage != null) {
            // The cover download has no timeout and is cropped to 512 by 256. Any failure is
            // logged and the text style below is used instead.
            try {
                val bitmap = Glide.with(applicationContext)
                    .asBitmap()
                    .load(coverImage)
                    .centerCrop()
                    .override(512, 256)
                    .submit()
                    .get()
                return NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setSummaryText(formattedDescription)
            } catch (e: Exception) {
                Logger.error(e, "Couldn't load cover image.")
            }
        }
        return NotificationCompat.BigTextStyle().bigText(formattedDescription)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Nothing is shown unless notifications are enabled and the user is authorized.
        if (!appPreferences.isNotificationsEnabled() || !appPreferences.isAuthorized()) return

        val data = remoteMessage.data
        val notification = remoteMessage.notification
        if (data.isNotEmpty()) {
            Logger.debug("Data message received: %s", data)
        }
        // The channel is created before the builder below refers to the "General" channel id.
        notificationsUtils.createNotificationChannel(this)
        // notification_flags is attached only when flagIds parses to a non-empty list.
        val flagsIntList = IntListParser.INSTANCE.parseIntList(data["flagIds"])?.toIntArray()
        val intent = DeeplinkActivity.createIntent(this).apply {
            this.data = data["deeplink"]?.let { Uri.parse(it) }
            putExtra("notification_intent", true)
            if (flagsIntList != null && flagsIntList.isNotEmpty()) {
                putExtra("notification_flags", flagsIntList)
            }
        }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        // A random request code makes it unlikely that this pending intent matches one from an
        // earlier notification.
        val pendingIntent = PendingIntent.getActivity(this, Random().nextInt(), intent, flags)
        // Data entries take precedence over the notification payload. The cover image URL is kept
        // in description and passed with the body text to buildNotificationStyle.
        val title = data["title"] ?: notification?.title
        val text = data["text"] ?: notification?.body
        val description = data["coverImage"] ?: notification?.imageUrl?.toString()
        val notificationBuilder = NotificationCompat.Builder(this, "General")
            .setDefaults(getNotificationDefaults(data))
            .setSmallIcon(DrawableRes.notificationIcon)
            .setColor(getIconBackgroundColor(data))
            .setContentTitle(title?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) })
            .setContentText(text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) })
            .setAutoCancel(true)
            .setLargeIcon(loadLargeIcon(data))
            .setStyle(buildNotificationStyle(text, description))
            .setContentIntent(pendingIntent)
        val notificationManager = ContextCompat.getSystemService(this, NotificationManager::class.java)!!
        // A random id posts each message as a separate notification instead of replacing the
        // previous one.
        notificationManager.notify(Random().nextInt(), notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.info("Token refreshed - Sending new token to our backend.")
        // Registration with the backend is left to a worker rather than done inside this callback.
        NotificationsRegisterWorker.enqueue(applicationContext)
    }

    companion object {
    }
}
