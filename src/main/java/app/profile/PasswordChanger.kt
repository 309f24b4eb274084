/*
 * Requests a password change and turns any exception into a Failure result, logging each one
 * first.
 */
package app.profile

import app.likes.AuthRepository
import app.logging.Logger
import app.result.ActionResult
import gartetra.trendy.ui.profile.IncorrectCurrectPasswordException
import retrofit2.HttpException

class PasswordChanger(private val accountsRepository: AuthRepository) {

    suspend fun changePassword(oldPassword: String, newPassword: String) : ActionResult<Unit> {
        try {
            // Success depends only on this call returning without throwing; its return value is
            // ignored.
            accountsRepository.changePassword(oldPassword, newPassword)
            return ActionResult.Success(Unit)
        } catch (e: Exception) {
            Logger.logException(e)
            return when (e) {
                is HttpException -> when {
                    // An HTTP 400 is reported as IncorrectCurrectPasswordException, while any
                    // other status, or a null response, passes the original HttpException through.
                    e.response()?.code() == 400 ->
                        ActionResult.Failure(IncorrectCurrectPasswordException())
                    else ->
                        ActionResult.Failure(e)
                }
                else -> ActionResult.Failure(e)
            }
        }
    }
}
