package app.paging

/**
 * A paged list's presenter, asked by [PagingScrollListener] whether a page is loading before it
 * asks for the next one.
 */
interface ProductDetailContract {
    fun isLoading(): Boolean
}
