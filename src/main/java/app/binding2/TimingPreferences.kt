/*
 * Stores a notifications timestamp in whole seconds; it is created on first read and overwritten
 * by resetNotificationsTime.
 */
package app.binding2

import android.content.SharedPreferences

class TimingPreferences(private val prefs: SharedPreferences) {

    companion object {
        private const val PREF_NOTIFICATIONS_TIMER = "timeNotifications"
    }

    private fun getOrStoreTime(key: String): Long {
        // -1 marks a missing value, so the first read stores and returns the current time.
        val timestamp = prefs.getLong(key, -1)
        return if (timestamp == -1L) {
            storeCurrentTime(key)
        } else {
            timestamp
        }
    }

    private fun storeCurrentTime(key: String): Long {
        // Milliseconds are cut to whole seconds, so 12,345,678 ms becomes 12,345.
        val timestamp = System.currentTimeMillis() / 1000
        prefs.edit()
            .putLong(key, timestamp)
            .apply()
        return timestamp
    }

    fun getNotificationsTime(): Long {
        return getOrStoreTime(PREF_NOTIFICATIONS_TIMER)
    }

    fun resetNotificationsTime(): Long {
        return storeCurrentTime(PREF_NOTIFICATIONS_TIMER)
    }

}
