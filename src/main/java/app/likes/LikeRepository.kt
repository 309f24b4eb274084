/*
 * Sends like, unlike, hide and unhide requests for an item to the API and wraps the outcome in an
 * ActionResult, and a successful like also pushes the item id onto the event stream. Any exception
 * thrown by the call is logged and returned as a Failure rather than thrown to the caller.
 */
package app.likes

import api.ApiService
import app.integration.ItemEventStream
import app.result.ActionResult
import app.result.ItemAction
import java.io.IOException
import app.logging.Logger

class LikeRepository(
        private val api: ApiService,
        private val itemLikeManager: ItemEventStream,
) {
    suspend fun undislikeItem(itemId: Int): ActionResult<Unit> {
        return updateLike(itemId, ItemAction.UNDISLIKE)
    }

    suspend fun updateLike(itemId: Int, action: ItemAction): ActionResult<Unit> {
        return try {
            val response =
                    when (action) {
                        ItemAction.LIKE -> api.addProductLike(itemId)
                        ItemAction.UNLIKE -> api.removeProductLike(itemId)
                        ItemAction.DISLIKE -> api.hideItem(itemId)
                        ItemAction.UNDISLIKE -> api.unhideItem(itemId)
                    }

            // Only a successful LIKE is emitted to the stream, so unlike, dislike and undislike
            // never notify it.
            if (response.isSuccessful && action == ItemAction.LIKE) {
                itemLikeManager.emitEvent(itemId)
            }
            // A non-2xx response becomes a Failure carrying the HTTP code; a 404, for example,
            // gives a message ending in "(code 404)".
            if (response.isSuccessful) {
                ActionResult.Success(Unit)
            } else {
                ActionResult.Failure(
                        IOException("Like was not succesful (code ${response.code()})")
                )
            }
        } catch (exception: Exception) {
            Logger.error(exception)
            ActionResult.Failure(exception)
        }
    }
}
