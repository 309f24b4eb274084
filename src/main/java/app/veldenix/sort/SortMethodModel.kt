/*
 * Epoxy model for the sort-method row, which spans the full grid width and uses a fixed id. The
 * holder is created with the click callback, and each bind pushes selectedSortMethod (POPULAR by
 * default) into it.
 */
package app.veldenix.sort

import android.view.ViewParent
import app.callbacks.UnaryFunction
import app.res.LayoutIds
import app.talritra.SortMethod
import com.airbnb.epoxy.EpoxyModelWithHolder

class SortMethodModel(private val sortMethodClick: UnaryFunction) :
    EpoxyModelWithHolder<SortEpoxyModel>() {

    var selectedSortMethod = SortMethod.POPULAR

    init {
        // The constant id lets Epoxy treat this model as the same item across rebuilds.
        id("sort-methods")
    }

    protected override fun createNewHolder(parent: ViewParent): SortEpoxyModel {
        return SortEpoxyModel(sortMethodClick)
    }

    /**
     * Returning the total span count makes the row fill the whole grid width.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int {
        return LayoutIds.sortMethods
    }

    override fun bind(holder: SortEpoxyModel) {
        holder.updateSortOptions(selectedSortMethod)
    }

    companion object
}
