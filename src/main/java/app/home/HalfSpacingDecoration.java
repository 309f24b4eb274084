/*
 * Item decoration that splits a spacing value into half insets on each side of horizontally
 * adjacent items. The outer edges of the first and last items get none.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HalfSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int halfSpacing;

   public HalfSpacingDecoration(int spacing) {
      super();
      // Integer division rounds down: a spacing of 9 gives 4, so neighbours end up 8 apart.
      this.halfSpacing = spacing / 2;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.getChildAdapterPosition(view);
      // The first item has no left inset and the last one no right inset
      outRect.left = position == 0 ? 0 : this.halfSpacing;
      // With 3 items and halfSpacing h, item 0 gets (0, h), item 1 gets (h, h) and item 2 gets (h,
      // 0), so each inner gap is 2h.
      outRect.right = position == state.getItemCount() - 1 ? 0 : this.halfSpacing;
   }
}
