package app.talritra

import androidx.lifecycle.z_2
import app.likes.ApiRepository
import app.logging.Logger
import app.result.ActionResult
import app.result.ActionResult.Failure
import app.result.ActionResult.Success

internal class OffersViewModel(private val veldeNixRepository: ApiRepository) {

    private val _offers = z_2<ActionResult<List<VeldeNixOffer>>>()
    val offers: z_2<ActionResult<List<VeldeNixOffer>>>
        get() = _offers

    /**
     * Loads a page of offers for the given bound into [offers].
     */
    suspend fun fetchOffers(boundId: Int, sortMethod: SortMethod, page: Int) {
        // Errors are logged and posted as a Failure instead of being thrown to the caller.
        try {
            _offers.o(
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
            _offers.o(Failure(e))
        }
    }
}
