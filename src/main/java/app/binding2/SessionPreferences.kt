/*
 * Holds per-session values in SharedPreferences: a shop button click count, the analytics user
 * dimension and an init-launch flag, all cleared together by clearSession.
 */
package app.binding2

import android.content.SharedPreferences
import androidx.core.content.edit
import app.analytics.AnalyticsDimension

class SessionPreferences(private val sharedPreferences: SharedPreferences) {

    private val shopButtonClicks: Int
        get() {
            return sharedPreferences.getInt("shop_button_clicks", 0)
        }

    fun clearSession() {
        // Only these three keys are removed; other keys in the same preferences stay.
        sharedPreferences.edit {
            remove("shop_button_clicks")
            remove("ga_user_dimension")
            remove("init_launch_called")
        }
    }

    fun getGaUserDimension(): String? {
        return sharedPreferences.getString("ga_user_dimension", null)
    }

    fun incrementShopButtonClicks() {
        val clicks = shopButtonClicks + 1
        sharedPreferences.edit {
            putInt("shop_button_clicks", clicks)
        }
    }

    fun isInitLaunchCalled(): Boolean {
        return sharedPreferences.getBoolean("init_launch_called", false)
    }

    fun setGaUserDimension(dimension: AnalyticsDimension?) {
        sharedPreferences.edit {
            // A null dimension stores null, which SharedPreferences treats as removing the key, so
            // getGaUserDimension then returns null.
            putString("ga_user_dimension", dimension?.toString())
        }
    }

    fun markInitLaunchCalled() {
        sharedPreferences.edit {
            putBoolean("init_launch_called", true)
        }
    }
}
