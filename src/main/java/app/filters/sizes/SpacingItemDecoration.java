/*
 * Item decoration for the sizes list that gives entries of the size view type a right gap and
 * pushes every other view type in from the left, by the container width minus the spacing.
 */
package app.filters.sizes;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int containerWidth;

    public SpacingItemDecoration(int spacing, int containerWidth) {
        this.spacing = spacing;
        this.containerWidth = containerWidth;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // Example: with spacing 8 and containerWidth 48, size items get right = 8 and other items
        // get left = 40; if the spacing exceeds the container width, the left offset is clamped to
        // 0.
        if (recyclerView.getChildViewHolder(view).getItemViewType() == SizeFilterAdapter.Companion.getSizeViewType()) {
            rect.right = this.spacing;
        } else {
            rect.left = RangesKt.coerceAtLeast(this.containerWidth - this.spacing, 0);
        }
    }
}
