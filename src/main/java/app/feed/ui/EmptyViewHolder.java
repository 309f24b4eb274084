/*
 * Wraps a row view that shows no bound data; the constructor only rejects a null view.
 */
package app.feed.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {

   public EmptyViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }
}
