/*
 * Loads a filtered product list page by page. It builds limit and offset query parameters from the
 * current filters holder and passes each page to a registered callback. An offset of zero marks
 * the first page: that page also fetches the available filters alongside the products, and the
 * callback's reset flag is true. reload starts over from zero, while each loadProducts call
 * fetches the next page.
 */
package app.browse

import app.likes.TrackingRepository
import app.logging.Logger
import gartetra.trendy.model.ProductFiltersHolder
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductFilters
import gartetra.trendy.network.model.TrackingObject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ProductListLoader(private val productsRepository: TrackingRepository) {

    interface LoadCallback {
        fun onLoaded(products: List<Item>, filters: ProductFilters, reset: Boolean)
        fun onError(error: Throwable, reset: Boolean)
    }

    companion object {
        private const val PAGE_SIZE = 40
    }

    private var callback: LoadCallback? = null

    var isLoading = false
    /**
     * Advances by PAGE_SIZE only after a successful page, so a failed load asks for the same page
     * again.
     */
    private var offset = 0

    private var filters: ProductFilters? = null
    var hasMore = true
        private set

    var filtersHolder: ProductFiltersHolder = ProductFiltersHolder()

    @Synchronized
    private fun buildQueryParams() = filtersHolder.toQueryParams().toMutableMap().apply {
        put("limit", PAGE_SIZE.toString())
        put("offset", offset.toString())
    }

    private fun notifyError(e: Throwable) {
        // reset is true only when the page that failed was the first one.
        callback?.onError(e, offset == 0)
    }

    private fun onPageLoaded(loaded: List<Item>) {
        // A short page means the end: with offset 0, a page of 40 items keeps hasMore and moves
        // offset to 40; a following page of 25 clears hasMore and moves offset to 80.
        if (loaded.size < PAGE_SIZE) hasMore = false
        // Set only by a first-page load, so later pages reuse the filters fetched then.
        val filters = requireNotNull(filters)
        callback?.onLoaded(loaded, filters, offset == 0)
        offset += PAGE_SIZE
    }

    fun clearFilters() {
        filtersHolder.clearFilters()
    }

    fun setCallback(callback: LoadCallback?) {
        this.callback = callback
    }

    suspend fun loadProducts() {
        isLoading = true

        val params = buildQueryParams()
        try {
            val response = if (offset == 0) {
                // The first page also fetches the available filters, in parallel with the products.
                coroutineScope {
                    val responseAsync = async { productsRepository.trackEvents(params) }
                    val productsAsync =
                        async { productsRepository.trackWithFilter(params, TrackingObject.ORIGIN_CATEGORY) }
                    filters = responseAsync.await()
                    productsAsync.await()
                }
            } else {
                productsRepository.trackWithFilter(params, TrackingObject.ORIGIN_CATEGORY)
            }
            onPageLoaded(response)
        } catch (e: Exception) {
            Logger.logError(e)
            notifyError(e)
        }
    }

    suspend fun reload() {
        offset = 0
        isLoading = false
        hasMore = true
        loadProducts()
    }

    fun selectFilter(index: Int) {
        filtersHolder.categoryId = index
    }


    fun setShowHidden(show: Boolean) {
        filtersHolder.promotedOnly = show
    }

}
