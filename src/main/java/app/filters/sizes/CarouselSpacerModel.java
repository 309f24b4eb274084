/*
 * Epoxy model for a spacer row that inflates the carousel spacer layout and claims the full span
 * count, so in a grid it always fills a whole row.
 */
package app.filters.sizes;

import app.res.LayoutIds;

import com.airbnb.epoxy.EpoxyModel;

public final class CarouselSpacerModel extends EpoxyModel {
    @Override
    protected int getDefaultLayout() {
        return LayoutIds.CAROUSEL_SPACER;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
