package app.feed.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.ScrollStateRestorer
import app.res.ViewIds
import gartetra.trendy.ui.homepagelist.CarouselRecyclerView

/**
 * A homepage row with a horizontal carousel whose scroll position survives recycling: the
 * position is kept under the row's state key while the row is off screen.
 */
abstract class BaseProductRowViewHolder(
    private val scrollStates: ScrollStateRestorer,
    view: View,
) : RecyclerView.ViewHolder(view), AttachAwareHolder {

    val recyclerView: CarouselRecyclerView = view.findViewById(ViewIds.list)

    init {
        scrollStates.trackScrollState(recyclerView)
    }

    /** The key the carousel's scroll position is kept under; rows of one box share it. */
    fun setStateKey(key: String) = scrollStates.setKey(recyclerView, key)

    override fun onAttached() = scrollStates.restoreState(recyclerView)

    override fun onDetached() = scrollStates.saveState(recyclerView)

    override fun onRecycled() = scrollStates.saveState(recyclerView)
}
