package app.home;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.HomepageListAdapter;

/**
 * Adds top spacing to every item except those whose item view type equals
 * HomepageListAdapter's companion view type. Those items keep zero offsets.
 */
public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
   private final int topSpacing;

   public TopSpacingDecoration(int topSpacing) {
      this.topSpacing = topSpacing;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      if (parent.getChildViewHolder(view).getItemViewType() == HomepageListAdapter.Companion.getCategoriesViewType()) {
         return;
      }

      outRect.top = this.topSpacing;
   }
}
