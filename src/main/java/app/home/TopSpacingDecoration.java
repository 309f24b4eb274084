package app.home;

import H5.l_2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.HomepageListAdapter;

/**
 * Adds top spacing to every item except those whose k0(view).m() value equals
 * HomepageListAdapter's companion view type. Those items keep zero offsets.
 */
public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int topSpacing;

   public TopSpacingDecoration(int topSpacing) {
      this.topSpacing = topSpacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      l_2.f(outRect, "outRect");
      l_2.f(view, "view");
      l_2.f(parent, "parent");
      l_2.f(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      if (parent.k0(view).m() == HomepageListAdapter.Companion.getViewType()) {
         return;
      }

      outRect.top = this.topSpacing;
   }
}
