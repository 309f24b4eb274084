/*
 * Tells a GridLayoutManager how many columns each adapter position covers, using the adapter's
 * view type at that position.
 */
package favourites.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ProductSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final ProductListAdapter adapter;
    private final int spanSize;

    public ProductSpanSizeLookup(ProductListAdapter adapter, int spanSize) {
        super();

        Intrinsics.checkNotNullParameter(adapter, "adapter");

        this.adapter = adapter;
        this.spanSize = spanSize;
    }

    @Override
    public int getSpanSize(int i) {
        // Only view type 2 spans spanSize columns, for example 3 with spanSize 3; every other type
        // takes a single column.
        return adapter.getItemViewType(i) == 2 ? spanSize : 1;
    }
}
