/*
 * Posts onLoadMore when a downward scroll brings the list within five items of its end. It uses
 * loadingHandler.isLoading(), not a flag of its own, to block repeated triggers.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PagingScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val loadingHandler: ProductDetailContract
) : RecyclerView.OnScrollListener() {

    private val loadMoreTask = Runnable { onLoadMore() }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (dy < 0 || loadingHandler.isLoading()) return
        val visibleItemCount = view.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount - visibleItemCount <= lastVisibleItemPosition + 5) {
            // Dropping any still-queued task first means a burst of scroll events before the next
            // frame posts only one load.
            view.removeCallbacks(loadMoreTask)
            view.post(loadMoreTask)
        }
    }

    abstract fun onLoadMore()

    companion object
}
