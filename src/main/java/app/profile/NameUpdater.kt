/*
 * Changes the user's name on the server unless it equals the stored nickname, then caches what the
 * server returned.
 */
package app.profile

import app.likes.UserRepository
import app.logging.Logger
import app.result.ActionResult
import app.session.AuthPreferences

class NameUpdater(
    private val profileRepository: UserRepository,
    private val client: AuthPreferences,
) {

    suspend fun updateName(name: String): ActionResult<Unit> {
        if (name == client.nickname) {
            Logger.logMessage("No changes. Skipping update.")
            return ActionResult.Success(Unit)
        }
        try {
            val result = profileRepository.changeName(name)
            // Initials and nickname are taken from the server response rather than the input, so
            // the name as the server holds it is what gets stored.
            client.initials = result.initials
            client.nickname = result.name
            return ActionResult.Success(Unit)
        } catch (e: Exception) {
            Logger.logException(e)
            return ActionResult.Failure(e)
        }
    }
}
