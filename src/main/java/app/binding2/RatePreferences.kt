/*
 * Keeps the rate prompt's state in SharedPreferences: a counter starting at 0, plus shown and
 * proceeded flags that default to false.
 */
package app.binding2

import android.content.SharedPreferences

class RatePreferences(private val preferences: SharedPreferences) {

    fun getRateCount(): Int {
        return preferences.getInt("rate_count", 0)
    }

    fun isRateShown(): Boolean {
        return preferences.getBoolean("rate_shown", false)
    }

    fun incrementRateCount() {
        // Reads the current count and stores it plus one, so 0 becomes 1 on the first call.
        preferences.edit().putInt("rate_count", getRateCount() + 1).apply()
    }

    fun isRateProceeded(): Boolean {
        return preferences.getBoolean("rate_proceeded", false)
    }

    fun resetRateCount() {
        preferences.edit().putInt("rate_count", 0).apply()
    }

    fun setRateProceeded(value: Boolean) {
        preferences.edit().putBoolean("rate_proceeded", value).apply()
    }

    fun setRateShown(value: Boolean) {
        preferences.edit().putBoolean("rate_shown", value).apply()
    }
}
