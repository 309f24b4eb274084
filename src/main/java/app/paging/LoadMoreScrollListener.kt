/*
 * Fires onLoadMore when a downward scroll brings the list within five items of its end. It then
 * suppresses further triggers until the subclass resets the flag with setLoadPending(false).
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    private var loadPending = false

    private val loadMoreTask = Runnable { onLoadMore() }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy < 0 || loadPending) return
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Example: 50 items, 10 on screen and last visible position 35 give 40 <= 40, so a load is
        // posted.
        if (totalItemCount - visibleItemCount <= lastVisibleItemPosition + 5) {
            loadPending = true
            recyclerView.post(loadMoreTask)
        }
    }

    fun setLoadPending(pending: Boolean) {
        loadPending = pending
    }

    abstract fun onLoadMore()

    companion object
}
