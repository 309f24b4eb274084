/*
 * Connects grid paging to the presenter: each time LoadMoreScrollListener calls onLoadMore, the
 * activity's presenter loads its next page.
 */
package gartetra.trendy.ui.filters

import androidx.recyclerview.widget.GridLayoutManager
import app.paging.LoadMoreScrollListener

class InfiniteScrollListener(
    gridLayoutManager: GridLayoutManager,
    private val activity: FilterActivity,
) : LoadMoreScrollListener(gridLayoutManager) {

    override fun onLoadMore() {
        activity.presenter.loadNextPage()
    }
}
