package app.veldenix

import androidx.lifecycle.MediatorLiveData
import app.likes.TrackingRepository
import app.logging.Logger
import app.result.ActionResult
import kotlin.coroutines.cancellation.CancellationException

class SimilarItemsUseCase(private val productsRepository: TrackingRepository) {

    private val resultLiveData = MediatorLiveData<ActionResult<*>>()

    /**
     * Any exception other than cancellation becomes a Failure. A success carries itemId so observers can match it to the
     * request. The value is set directly, so this must resume on the main thread.
     */
    suspend fun fetchSimilarItems(itemId: Int, likes: Int, cursor: Int, hits: Int) {
        try {
            val result = productsRepository.trackImpression(itemId, likes, cursor, hits)
            resultLiveData.value = ActionResult.Success(SimilarProductsResult(itemId, result))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.d(e, "Failed to get similar items or empty list obtained to item: $itemId")
            resultLiveData.value = ActionResult.Failure(e)
        }
    }

    fun getResults(): MediatorLiveData<ActionResult<*>> {
        return resultLiveData
    }
}
