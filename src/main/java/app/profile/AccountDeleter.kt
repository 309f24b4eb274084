/*
 * Ends the signed-in account through the auth repository and reports the outcome as an
 * ActionResult, converting any Exception into a Failure.
 */
package app.profile

import app.likes.AuthRepository
import app.result.ActionResult
import app.session.AuthPreferences

class AccountDeleter(
    private val accountsRepository: AuthRepository,
    private val client: AuthPreferences
) {

    suspend fun deleteAccount(): ActionResult<Unit> {
        // Anonymous users fail immediately, without any repository call.
        if(client.isAnonymous){
            return ActionResult.Failure(IllegalArgumentException("The user is not logged in."))
        }
        try {
            val result = accountsRepository.logout() 
            // A call that completes with an unsuccessful response still becomes a generic Failure.
            if (result.isSuccessful) {
                return ActionResult.Success(Unit)
            } else {
                return ActionResult.Failure(Exception("Failed to remove account."))
            }
        } catch (e: Exception) {
            return ActionResult.Failure(e)
        }
    }
}
