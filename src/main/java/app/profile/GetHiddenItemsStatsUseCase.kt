package app.profile

import app.likes.UserRepository
import app.logging.Logger
import app.result.ActionResult
import gartetra.trendy.network.model.HiddenItemsStats

/**
 * Loads how many products the user has hidden, for the profile's hidden-items row.
 */
class GetHiddenItemsStatsUseCase(private val profileRepository: UserRepository) {

    /**
     * Errors are logged and returned as Failure, never thrown to the caller.
     */
    suspend operator fun invoke(): ActionResult<HiddenItemsStats> {
        try {
            return ActionResult.Success(profileRepository.loadUserProfile())
        } catch (e: Exception) {
            Logger.logException(e)
            return ActionResult.Failure(e)
        }
    }
}
