/*
 * Loads product filters and reports the result to a Listener as success, empty or error, either as
 * a Retrofit callback or through the suspending fetchFilters. With no listener set, results are
 * dropped. fetchFilters stores its job so that cancelJob can stop it.
 */
package app.filters

import app.likes.TrackingRepository
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.ProductFilterResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

class FiltersLoader (
private val productsRepository: TrackingRepository
): retrofit2.Callback<ProductFilterResponse> {

    var listener: Listener? = null

    override fun onResponse(call: retrofit2.Call<ProductFilterResponse>, response: retrofit2.Response<ProductFilterResponse>) {
        val namedResponse = response.body() as ProductFilterResponse?
        val filters = namedResponse?.filters

        // A 204 reply counts as successful but has no body, so filters is null and the onEmpty
        // branch handles it. Any other failed or bodyless reply goes through onFailure as an
        // IOException.
        if (response.isSuccessful && filters != null) {
            listener?.onSuccess(filters)
        } else if (response.code() == 204) {
            listener?.onEmpty()
        } else {
            onFailure(call, IOException("Unknown server error."))
        }
    }

    override fun onFailure(call: retrofit2.Call<ProductFilterResponse>, t: Throwable) {
        // Canceled calls end silently, with no listener callback.
        if (!call.isCanceled) {
            listener?.onError()
        }
    }

    interface Listener {
        fun onSuccess(filters: List<Filter>)

        fun onError()

        fun onEmpty()
    }

    private var job: Job? = null
    fun cancelJob() {
        job?.cancel()
    }

    suspend fun fetchFilters(params: Map<String, String>) {
        // coroutineScope suspends until the launched job completes, so the caller resumes only
        // after a listener callback or a cancellation.
        coroutineScope {
            job = launch {
                // A cancellation from cancelJob arrives as a CancellationException, which is
                // rethrown below and does not reach onError.
                try {
                    val response  = productsRepository.trackBatch(params)
                    listener?.onSuccess(response.filters)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    // A NullPointerException is reported as an empty result
                    if (e is NullPointerException)
                        listener?.onEmpty()
                    else
                        listener?.onError()
                }
            }
        }
    }
}
