/*
 * Stores the signed-in session (id, tokens, profile fields and anonymous flag) in
 * SharedPreferences and copies authorization and gender into AppPreferences. Every write uses
 * apply(), so values are visible in memory at once and saved to disk in the background.
 * saveCredentials fills the session after login, and logout() wipes it while marking the app
 * unauthorized.
 */
package app.session

import android.content.SharedPreferences
import app.binding2.AppPreferences
import gartetra.trendy.network.model.OAuthCredentials

class AuthPreferences(
    private val preferences: SharedPreferences,
    private val appPreferences: AppPreferences
) {

    /**
     * Removes the session keys only; synchronization_token stays in place and is cleared solely by
     * setting isAnonymous to false.
     */
    fun clear() {
        preferences.edit()
            .remove("id")
            .remove("token")
            .remove("refresh_token")
            .remove("avatar")
            .remove("gender")
            .remove("anonymous")
            .remove("initials")
            .remove("nickname")
            .apply()
    }

    var avatar: String?
        get() = preferences.getString("avatar", null)
        set(avatar) {
            preferences.edit()
                .putString("avatar", avatar)
                .apply()
        }

    var gender: Gender
        get() = Gender.fromString(preferences.getString("gender", null)) ?: Gender.FEMALE
        set(gender) {
            preferences.edit()
                .putString("gender", gender.toString())
                .apply()
        }

    var userId: Int
        get() = preferences.getInt("id", -1)
        set(id) {
            preferences.edit()
                .putInt("id", id)
                .apply()
        }

    var initials: String?
        get() = preferences.getString("initials", null)
        set(initials) {
            preferences.edit()
                .putString("initials", initials)
                .apply()
        }

    var nickname: String?
        get() = preferences.getString("nickname", null)
        set(nickname) {
            preferences.edit()
                .putString("nickname", nickname)
                .apply()
        }

    var refreshToken: String?
        get() = preferences.getString("refresh_token", null)
        set(refreshToken) {
            preferences.edit()
                .putString("refresh_token", refreshToken)
                .apply()
        }

    var synchronizationToken: String?
        get() = preferences.getString("synchronization_token", null)
        set(token) {
            preferences.edit()
                .putString("synchronization_token", token)
                .apply()
        }

    var accessToken: String?
        get() = preferences.getString("token", null)
        set(accessToken) {
            preferences.edit()
                .putString("token", accessToken)
                .apply()
        }

    var isAnonymous: Boolean
        get() = preferences.getBoolean("anonymous", true)
        set(anonymous) {
            // Leaving anonymous mode discards the synchronization token before the flag is
            // written.
            if (!anonymous)
                synchronizationToken = null

            preferences.edit()
                .putBoolean("anonymous", anonymous)
                .apply()
        }

    fun logout() {
        clear()
        appPreferences.setAuthorized(false)
    }

    fun saveCredentials(credentials: OAuthCredentials) {
        with(preferences.edit()) {
            // A null userId leaves any id stored earlier untouched, while every other field below
            // is overwritten, null values included.
            if (credentials.userId != null)
                putInt("id", credentials.userId)

            // Gender is stored as the raw server string and parsed back through Gender.fromString
            // when read.
            putString("gender", credentials.gender)
            putString("avatar", credentials.avatar)
            putString("nickname", credentials.nickname)
            putString("token", credentials.accessToken)
            putString("initials", credentials.initials)
            putString("refresh_token", credentials.refreshToken)

            apply()
            apply()
        }

        // apply() updates the in-memory values at once, so gender reads the gender just
        // saved.
        appPreferences.setGender(gender)
    }

    companion object
}
