package app.talritra

import androidx.lifecycle.B_2
import androidx.lifecycle.y_2
import app.likes.ApiRepository
import app.logging.Logger
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success

internal class BoundsViewModel(private val veldeNixRepository: ApiRepository) {

    private val _bounds = B_2<ActionResult<List<Bound>>>()
    val bounds: y_2<ActionResult<List<Bound>>>
        get() = _bounds

    /**
     * Loads the bounds of the given image ID into [bounds].
     */
    suspend fun fetchBounds(imageId: Long) {
        // Any Exception is logged and posted as a Failure, so bounds receives a result either way.
        try {
            _bounds.o(Success(veldeNixRepository.loadById(imageId)))
        } catch (e: Exception) {
            Logger.error(e, "Failed to get bounds from the imageId.")
            _bounds.o(Failure(e))
        }
    }
}
