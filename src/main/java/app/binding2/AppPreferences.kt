/*
 * Wraps one SharedPreferences with typed getters and setters for app-wide settings, each read with
 * a fixed default: notifications default to on, and every other flag defaults to off. Setters use
 * apply, so the disk write happens asynchronously, but later reads in the same process already see
 * the new value.
 */
package app.binding2

import android.content.SharedPreferences
import app.session.Gender
import java.util.UUID

class AppPreferences(private val preferences: SharedPreferences) {

    fun isNotificationsEnabled(): Boolean {
        return preferences.getBoolean("pref_notifications", true)
    }

    fun getApplicationId(): String {
        // The first call generates a random UUID and stores it, so every later call returns that
        // same id.
        var applicationId = preferences.getString("application_id", null)
        if (applicationId == null) {
            applicationId = UUID.randomUUID().toString()
            setApplicationId(applicationId)
        }
        return applicationId
    }

    fun getGenderOrFemale(): Gender {
        // The !! cannot fail, because the fallback passed in is non-null.
        return getGender(Gender.FEMALE)!!
    }

    fun getGender(fallback: Gender?): Gender? {
        // A missing key passes null to Gender.fromString.
        val gender = preferences.getString("pref_gender", null)
        // When fromString gives null, the fallback is returned, and that fallback may itself be
        // null.
        return Gender.fromString(gender) ?: fallback
    }

    fun isInstallReferrerChecked(): Boolean {
        return preferences.getBoolean("checked_install_referrer", false)
    }

    fun isVsIntroDisplayed(): Boolean {
        return preferences.getBoolean("pref_vs_intro_displayed", false)
    }

    fun isIntroDisplayed(): Boolean {
        return preferences.getBoolean("pref_intro_displayed_v2", false)
    }

    fun isUnknownLanguageResolved(): Boolean {
        return preferences.getBoolean("unknown_language_resolved", false)
    }

    fun isAuthorized(): Boolean {
        return preferences.getBoolean("pref_authorized", false)
    }

    fun setApplicationId(value: String) {
        preferences.edit().putString("application_id", value).apply()
    }

    fun setGender(value: Gender) {
        // Stored as value.toString(), which is the string getGender later hands to
        // Gender.fromString.
        preferences.edit().putString("pref_gender", value.toString()).apply()
    }

    fun setInstallReferrerChecked(value: Boolean) {
        preferences.edit().putBoolean("checked_install_referrer", value).apply()
    }

    fun setIntroDisplayed(value: Boolean) {
        preferences.edit().putBoolean("pref_intro_displayed_v2", value).apply()
    }

    fun setNotificationsEnabled(value: Boolean) {
        preferences.edit().putBoolean("pref_notifications", value).apply()
    }

    fun setUnknownLanguageResolved(value: Boolean) {
        preferences.edit().putBoolean("unknown_language_resolved", value).apply()
    }

    fun setAuthorized(value: Boolean) {
        preferences.edit().putBoolean("pref_authorized", value).apply()
    }

    fun setVsIntroDisplayed(value: Boolean) {
        preferences.edit().putBoolean("pref_vs_intro_displayed", value).apply()
    }
}
