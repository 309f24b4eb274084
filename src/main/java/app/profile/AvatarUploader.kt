/*
 * Uploads a prepared copy of a local photo as the user's avatar on the IO dispatcher, then stores
 * the returned avatar URL in the session preferences.
 */
package app.profile

import app.integration.PhotoFileSource
import app.likes.UserRepository
import app.logging.Logger
import app.result.ActionResult
import app.session.AuthPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

class AvatarUploader(
        private val profileRepository: UserRepository,
        private val client: AuthPreferences,
        private val userAvatarManager: PhotoFileSource
) {
    suspend fun uploadAvatar(photoPath: String): ActionResult<Unit> = withContext(Dispatchers.IO) {
        try {
            // A null file from the photo source ends the upload with an IOException failure before
            // any network call is made.
            val resizeFile = userAvatarManager.getPhotoFile(photoPath, 500)
                ?: return@withContext ActionResult.Failure(IOException("Cant resize given image."))

            val result = profileRepository.uploadAvatar(resizeFile)
            Logger.logMessage("New avatar URL: ${result.avatarUrl}")
            // The stored avatar changes only after the upload returns; any exception leaves it
            // unchanged and is logged.
            client.avatar = result.avatarUrl
            return@withContext ActionResult.Success(Unit)
        } catch (e: Exception) {
            Logger.logError(e, "Failed to upload a new avatar.")
            return@withContext ActionResult.Failure(e)
        }
    }
}
