/*
 * Sends a gender change to the server and mirrors the gender the server returns into both
 * preference stores.
 */
package app.profile

import app.binding2.AppPreferences
import app.likes.UserRepository
import app.logging.Logger
import app.result.ActionResult
import app.session.AuthPreferences
import app.session.Gender

class GenderUpdater(
    private val profileRepository: UserRepository,
    private val appPreferences: AppPreferences,
    private val client: AuthPreferences,
) {

    suspend fun updateGender(gender: Gender): ActionResult<Boolean> {

        // Success(false) means nothing was sent, while Success(true) means the server call
        // completed.
        if (gender == client.gender) {
            Logger.logMessage("No changes. Skipping update.")
            return ActionResult.Success(false)
        } else {
            try {
                val profile = profileRepository.changeGender(gender.toString())
                val profileGender = Gender.fromString(profile.gender)
                // If the returned gender string maps to null, neither store is updated, yet the
                // result is still Success(true).
                if (profileGender != null) {
                    appPreferences.setGender(profileGender)
                    client.gender = profileGender
                }
                return ActionResult.Success(true)
            } catch (e: Exception) {
                return ActionResult.Failure(e)
            }
        }
    }
}
