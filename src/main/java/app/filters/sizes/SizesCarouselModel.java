/*
 * Epoxy model that carries one SizeFilter and an optional filter listener. createNewHolder hands
 * the listener to a new SizesCarouselHolder, each bind passes the data to that holder's bindData,
 * and the row spans the full grid width.
 */
package app.filters.sizes;

import app.res.LayoutIds;
import app.ui2.SizeFilter;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public final class SizesCarouselModel extends EpoxyModelWithHolder {
    private final SizeFilter data;
    private final ProductsController.FilterListener listener;

    /**
     * Unlike data, the listener is not null-checked, and it is used only when a holder is created,
     * so a holder keeps the listener of the model that created it.
     */
    public SizesCarouselModel(SizeFilter sizeFilter, ProductsController.FilterListener filterListener) {
        Intrinsics.checkNotNullParameter(sizeFilter, "data");
        this.data = sizeFilter;
        this.listener = filterListener;
    }

    public void bindHolder(SizesCarouselHolder sizesCarouselHolder) {
        Intrinsics.checkNotNullParameter(sizesCarouselHolder, "holder");
        super.bind(sizesCarouselHolder);
        sizesCarouselHolder.bindData(data);
    }

    @Override
    protected SizesCarouselHolder createNewHolder(android.view.ViewParent parent) {
        return new SizesCarouselHolder(this.listener);
    }

    @Override
    public void bind(Object object) {
        bindHolder((SizesCarouselHolder) object);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.SIZES_CAROUSEL;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
