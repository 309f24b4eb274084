/*
 * Item decoration that puts a fixed gap to the right of each item except the last.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RightSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int spacing;

   public RightSpacingDecoration(int spacing) {
      // Stored as given, with no halving, so neighbours are spacing apart.
      this.spacing = spacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      // The position check skips views with position -1, and they keep the offsets the base call
      // set. With 4 items, positions 0 to 2 get the right gap and position 3 does not.
      int position = parent.getChildAdapterPosition(view);
      // Every placed item except the last one gets spacing on its right
      if (position != -1 && position != state.getItemCount() - 1) {
         outRect.right = this.spacing;
      }

   }
}
