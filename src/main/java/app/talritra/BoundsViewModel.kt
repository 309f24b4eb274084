/*
 * Loads the bounds for an image through the repository and publishes either the list or the caught
 * error as one LiveData result.
 */
package app.talritra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.likes.ApiRepository
import app.logging.Logger
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success
import gartetra.trendy.network.model.VeldeNixBound as Bound

internal class BoundsViewModel(private val veldeNixRepository: ApiRepository) {

    /**
     * Private mutable source; only fetchBounds writes it.
     */
    private val _bounds = MutableLiveData<ActionResult<List<Bound>>>()
    val bounds: LiveData<ActionResult<List<Bound>>>
        get() = _bounds

    /**
     * Loads the bounds of the given image ID into [bounds].
     */
    suspend fun fetchBounds(imageId: Long) {
        try {
            // setValue needs the main thread, so callers must invoke fetchBounds there.
            _bounds.setValue(Success(veldeNixRepository.loadById(imageId)))
        } catch (e: Exception) {
            Logger.error(e, "Failed to get bounds from the imageId.")
            // Errors become a Failure value rather than propagating to the caller.
            _bounds.setValue(Failure(e))
        }
    }
}
