package app.home;

import H5.l_2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets only the right offset, in pixels. Left, top and bottom keep the zero that the base class
 * sets.
 */
public final class RightSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int spacing;

   public RightSpacingDecoration(int spacing) {
      this.spacing = spacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      l_2.f(outRect, "outRect");
      l_2.f(view, "view");
      l_2.f(parent, "parent");
      l_2.f(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      int position = parent.i0(view);
      // Every placed item except the last one gets spacing on its right
      if (position != -1 && position != state.b() - 1) {
         // The spacing value is applied as given, with no scaling.
         outRect.right = this.spacing;
      }

   }
}
