/*
 * Holder for a row with a title, a horizontal list of size entries and an all-sizes button.
 * bindView builds the list with a SizeFilterAdapter and a SpacingItemDecoration, and wires the
 * button to the listener's onFilterCleared. bindData picks the title, turns each size into a list
 * entry and appends an apply or clear entry depending on the filter kind and count. It then
 * submits the list to the adapter, scrolls back to the start and shows the button only when there
 * is more than one size.
 */
package app.filters.sizes;

import gallery.BaseViewHolder;
import app.res.DimenResources;
import app.res.MessageType;
import app.res.ViewIds;
import app.ui2.SizeFilter;

import gartetra.trendy.network.model.Filter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SizesCarouselHolder extends BaseViewHolder {
    private Button allSizes;
    /**
     * May be null: the constructor does not check it, and the button click skips the call when it
     * is null.
     */
    private final ProductsController.FilterListener listener;
    private RecyclerView sizes;
    private TextView title;
    /**
     * Created once with the listener and attached to the sizes list in bindView; bindData replaces
     * its contents through submitList.
     */
    private final SizeFilterAdapter adapter;

    public SizesCarouselHolder(ProductsController.FilterListener listener) {
        this.listener = listener;
        this.adapter = new SizeFilterAdapter(listener);
    }

    /**
     * Static accessor for the sizes field, used by bindData and its layout listener; it returns
     * the raw field, which is null before bindView.
     */
    public static final RecyclerView getSizesRecycler(SizesCarouselHolder sizesCarouselHolder) {
        return sizesCarouselHolder.sizes;
    }

    @Override
    protected void bindView(View view) {
        Intrinsics.checkNotNullParameter(view, "itemView");
        super.bindView(view);
        this.title = (TextView) view.findViewById(ViewIds.TITLE);
        this.sizes = (RecyclerView) view.findViewById(ViewIds.SIZES);
        this.allSizes = (Button) view.findViewById(ViewIds.ALL_SIZES);
        RecyclerView recyclerView = this.sizes;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView = null;
        }
        // Nested scrolling is turned off so the horizontal list does not join the outer list's
        // nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView recyclerView2 = this.sizes;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView2 = null;
        }
        RecyclerView recyclerView3 = this.sizes;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView3 = null;
        }
        Context context = recyclerView3.getContext();
        // Horizontal, non-reversed layout, using the context of the list itself.
        recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerView4 = this.sizes;
        if (recyclerView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView4 = null;
        }
        recyclerView4.setAdapter(this.adapter);
        RecyclerView recyclerView5 = this.sizes;
        if (recyclerView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView5 = null;
        }
        // Spacing and container width come from dimension resources and feed
        // SpacingItemDecoration, which adds right spacing to size entries and a left offset to the
        // other entries.
        int spacing = recyclerView5.getResources().getDimensionPixelSize(DimenResources.SIZE_SPACING);
        RecyclerView recyclerView6 = this.sizes;
        if (recyclerView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView6 = null;
        }
        int containerWidth = recyclerView6.getResources().getDimensionPixelSize(DimenResources.SIZE_CONTAINER_WIDTH);
        RecyclerView recyclerView7 = this.sizes;
        if (recyclerView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            recyclerView7 = null;
        }
        recyclerView7.addItemDecoration(new SpacingItemDecoration(spacing, containerWidth));
        Button button = this.allSizes;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allSizes");
            button = null;
        }
        final SizesCarouselHolder sizesCarouselHolder = this;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                SizesCarouselHolder.bindView$lambda$0(sizesCarouselHolder, clickedView);
            }
        });
    }

    /**
     * With a null listener the all-sizes button does nothing.
     */
    private static final void bindView$lambda$0(SizesCarouselHolder sizesCarouselHolder, View view) {
        Intrinsics.checkNotNullParameter(sizesCarouselHolder, "this$0");
        ProductsController.FilterListener filterListener = sizesCarouselHolder.listener;
        if (filterListener != null) {
            filterListener.onFilterCleared();
        }
    }

    public final void bindData(SizeFilter sizeFilter) {
        TextView textView;
        Intrinsics.checkNotNullParameter(sizeFilter, "data");
        // MySizes filters get the plural title resource; every other filter gets the singular one.
        int resId = sizeFilter instanceof SizeFilter.MySizes ? MessageType.SIZES_TITLE : MessageType.SIZE_TITLE;
        TextView titleView = this.title;
        Button allSizesButton = null;
        if (titleView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            textView = null;
        } else {
            textView = titleView;
        }
        textView.setText(resId);
        List sizes = sizeFilter.getSizes();
        // Presizes the list to the number of sizes (10 if the source is not a Collection) and
        // wraps each Filter in a SizeItem, keeping the order.
        Collection listItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(sizes, 10));
        Iterator it = sizes.iterator();
        while (it.hasNext()) {
            listItems.add(new FilterListItem.SizeItem((Filter) it.next()));
        }
        List listItems2 = (List) listItems;
        // A MySizes filter with two or more sizes gets a trailing ApplyItem, and any filter with
        // exactly one size, MySizes included, gets a ClearItem. An empty list, or a non-MySizes
        // filter with 3 sizes, gets nothing appended.
        if ((sizeFilter instanceof SizeFilter.MySizes) && sizeFilter.getSizes().size() > 1) {
            listItems2 = CollectionsKt.plus(listItems2, FilterListItem.ApplyItem.INSTANCE);
        } else if (sizeFilter.getSizes().size() == 1) {
            listItems2 = CollectionsKt.plus(listItems2, FilterListItem.ClearItem.INSTANCE);
        }
        this.adapter.submitList(listItems2);
        RecyclerView sizesView = this.sizes;
        if (sizesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sizes");
            sizesView = null;
        }
        // Scrolls back to the first entry so a rebound holder does not keep its old scroll
        // position. If a layout is pending, a one-shot listener does this after the next layout
        // and removes itself first.
        if (sizesView.isLaidOut() && !sizesView.isLayoutRequested()) {
            RecyclerView recyclerView = getSizesRecycler(this);
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sizes");
                recyclerView = null;
            }
            recyclerView.scrollToPosition(0);
        } else {
            sizesView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.removeOnLayoutChangeListener(this);
                    RecyclerView recyclerView = getSizesRecycler(SizesCarouselHolder.this);
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sizes");
                        recyclerView = null;
                    }
                    recyclerView.scrollToPosition(0);
                }
            });
        }
        Button allSizesView = this.allSizes;
        if (allSizesView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allSizes");
        } else {
            allSizesButton = allSizesView;
        }
        // GONE (8) for zero or one size and VISIBLE (0) for two or more; for example, 3 sizes
        // shows the button.
        allSizesButton.setVisibility(sizeFilter.getSizes().size() <= 1 ? 8 : 0);
    }
}
