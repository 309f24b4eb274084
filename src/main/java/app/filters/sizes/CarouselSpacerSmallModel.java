/*
 * Epoxy model for the smaller carousel spacer row; like the regular spacer it returns
 * totalSpanCount, so it takes a whole grid row whatever the column count.
 */
package app.filters.sizes;

import app.res.LayoutIds;

import com.airbnb.epoxy.EpoxyModel;

public final class CarouselSpacerSmallModel extends EpoxyModel {
    @Override
    protected int getDefaultLayout() {
        return LayoutIds.CAROUSEL_SPACER_SMALL;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
