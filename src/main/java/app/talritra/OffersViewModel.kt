/*
 * Fetches one page of offers for a bound and publishes the outcome to a LiveData. Repository
 * errors are caught and stored as a Failure instead of being thrown.
 */
package app.talritra

import androidx.lifecycle.MediatorLiveData
import app.likes.ApiRepository
import app.logging.Logger
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success
import gartetra.trendy.network.model.Item as VeldeNixOffer

internal class OffersViewModel(private val veldeNixRepository: ApiRepository) {

    private val _offers = MediatorLiveData<ActionResult<List<VeldeNixOffer>>>()
    /**
     * The same mutable instance is exposed, so outside code can also set or add sources to it.
     */
    val offers: MediatorLiveData<ActionResult<List<VeldeNixOffer>>>
        get() = _offers

    /**
     * Loads a page of offers for the given bound into [offers].
     */
    suspend fun fetchOffers(boundId: Int, sortMethod: SortMethod, page: Int) {
        try {
            // setValue needs the main thread, so fetchOffers must run on it.
            _offers.setValue(
                Success(
                    veldeNixRepository.loadPaged(
                        boundId,
                        sortMethod.ordinal,
                        page
                    )
                )
            )
        } catch (e: Exception) {
            Logger.error(e, "Failed to get offers from the bound.")
            _offers.setValue(Failure(e))
        }
    }
}
