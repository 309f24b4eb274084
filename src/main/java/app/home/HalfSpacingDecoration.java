package app.home;

import H5.l_2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Each inner edge gets half the spacing, so two neighbours together leave one full gap between
 * them.
 */
public final class HalfSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int halfSpacing;

   public HalfSpacingDecoration(int spacing) {
      super();
      // Integer division drops the remainder. A spacing of 9 gives 4 per side, so adjacent items
      // end up 8 apart.
      this.halfSpacing = spacing / 2;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      l_2.f(outRect, "outRect");
      l_2.f(view, "view");
      l_2.f(parent, "parent");
      l_2.f(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.i0(view);
      // The first item has no left inset and the last one no right inset
      outRect.left = position == 0 ? 0 : this.halfSpacing;
      outRect.right = position == state.b() - 1 ? 0 : this.halfSpacing;
   }
}
