package app.session

import android.content.SharedPreferences
import app.binding2.AppPreferences
import gartetra.trendy.network.model.OAuthCredentials

class AuthPreferences(
    private val preferences: SharedPreferences,
    private val appPreferences: AppPreferences
) {

    /**
     * synchronization_token is not removed here.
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

    fun getAvatar(): String? = preferences.getString("avatar", null)

    /**
     * Falls back to FEMALE when no gender is stored or the value matches no Gender.
     */
    fun getGender(): Gender = Gender.fromString(preferences.getString("gender", null)) ?: Gender.FEMALE

    /**
     * Returns -1 when no id is stored.
     */
    fun getUserId(): Int = preferences.getInt("id", -1)

    fun getInitials(): String? = preferences.getString("initials", null)

    fun getNickname(): String? = preferences.getString("nickname", null)

    fun getRefreshToken(): String? = preferences.getString("refresh_token", null)

    fun getSynchronizationToken(): String? = preferences.getString("synchronization_token", null)

    fun getAccessToken(): String? = preferences.getString("token", null)

    /**
     * Defaults to true until a value is stored.
     */
    fun isAnonymous(): Boolean = preferences.getBoolean("anonymous", true)

    /**
     * Clears the stored session before marking the app unauthorized.
     */
    fun logout() {
        clear()
        appPreferences.setAuthorized(false)
    }

    fun saveCredentials(credentials: OAuthCredentials) {
        with(preferences.edit()) {
            // A null userId keeps any previously stored id.
            if (credentials.userId != null)
                putInt("id", credentials.userId)

            // putString with null removes the key, so null fields erase earlier values.
            putString("gender", credentials.gender)
            putString("avatar", credentials.avatar)
            putString("nickname", credentials.nickname)
            putString("token", credentials.accessToken)
            putString("initials", credentials.initials)
            putString("refresh_token", credentials.refreshToken)

            apply()
            apply()
        }

        // apply() updates the in-memory values at once, so getGender() reads the gender just
        // saved.
        appPreferences.setGender(getGender())
    }

    fun setAnonymous(anonymous: Boolean) {
        // Leaving anonymous mode drops the synchronization token first.
        if (!anonymous)
            setSynchronizationToken(null)

        preferences.edit()
            .putBoolean("anonymous", anonymous)
            .apply()
    }

    fun setAvatar(avatar: String?) {
        preferences.edit()
            .putString("avatar", avatar)
            .apply()
    }

    fun setGender(gender: Gender) {
        // Stored in lowercase through Gender.toString, which fromString matches.
        preferences.edit()
            .putString("gender", gender.toString())
            .apply()
    }

    fun setUserId(id: Int) {
        preferences.edit()
            .putInt("id", id)
            .apply()
    }

    fun setInitials(initials: String?) {
        preferences.edit()
            .putString("initials", initials)
            .apply()
    }

    fun setNickname(nickname: String?) {
        preferences.edit()
            .putString("nickname", nickname)
            .apply()
    }

    fun setRefreshToken(refreshToken: String?) {
        preferences.edit()
            .putString("refresh_token", refreshToken)
            .apply()
    }

    fun setSynchronizationToken(token: String?) {
        preferences.edit()
            .putString("synchronization_token", token)
            .apply()
    }

    fun setAccessToken(accessToken: String?) {
        preferences.edit()
            .putString("token", accessToken)
            .apply()
    }

    companion object
}
