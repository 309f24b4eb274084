package app.veldenix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.likes.ApiRepository
import app.result.ActionResult
import kotlin.coroutines.cancellation.CancellationException

class HomepageDataUseCase(private val veldeNixRepository: ApiRepository) {

    private val homepageLiveData = MutableLiveData<ActionResult<*>>()

    /**
     * Every exception except cancellation is stored as a Failure, including an HttpException with code 410. The value
     * is set directly, so this must resume on the main thread.
     */
    suspend fun fetchHomepageData() {
        try {
            val response = veldeNixRepository.loadVeldeNixHomepage()
            homepageLiveData.value = ActionResult.Success(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            homepageLiveData.value = ActionResult.Failure(e)
        }
    }

    fun getHomepageData(): LiveData<ActionResult<*>> = homepageLiveData
}
