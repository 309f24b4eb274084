/*
 * Passes size-system changes, size-category changes and size lookups straight to the API. Only
 * changeCategories catches and logs exceptions, while every other method lets API errors reach its
 * caller.
 */
package app.likes

import api.ApiService
import gartetra.trendy.network.request.MySizesCategoryChangeRequest
import gartetra.trendy.network.request.MySizesSystemChangeRequest
import app.logging.Logger

class MySizesRepository(private val api: ApiService) {
    suspend fun changeSizeSystem(productId: Int, sizes: String) {
        // The single sizes string is wrapped in a one-element list to fit the request.
        api.changeMySizesSystem(MySizesSystemChangeRequest(productId, listOf(sizes)))
    }

    suspend fun changeCategories(productId: Int, categoryIds: List<String>) {
        try {
            api.appendMySizes(MySizesCategoryChangeRequest(productId, categoryIds))
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    suspend fun fetchMySizes() = api.getSizeSystems()

    suspend fun updateSizeData(sid: Int, cid: Int, fit: Int) = api.getMySizes(sid, cid, fit)

    suspend fun changeSizeSystemAlt(productId: Int, sizes: String) {
        api.removeMySizes(MySizesSystemChangeRequest(productId, listOf(sizes)))
    }
}
