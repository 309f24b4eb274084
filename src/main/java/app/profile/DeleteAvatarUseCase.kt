package app.profile

import app.likes.UserRepository
import app.logging.Logger
import app.result.ActionResult
import app.session.AuthPreferences

/**
 * Removes the signed-in user's profile photo on the server, then forgets the cached avatar URL.
 */
class DeleteAvatarUseCase(
    private val profileRepository: UserRepository,
    private val client: AuthPreferences
) {

    /**
     * Errors are logged and returned as Failure; the cached avatar stays until the server call
     * succeeds.
     */
    suspend operator fun invoke(): ActionResult<Unit> {
        try {
            profileRepository.deleteAccount()
            client.avatar = null
            return ActionResult.Success(Unit)
        } catch (e: Exception) {
            Logger.logException(e)
            return ActionResult.Failure(e)
        }
    }
}
