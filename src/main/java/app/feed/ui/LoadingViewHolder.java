package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the view only. There are no fields and nothing to bind.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {

   public LoadingViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }

   /** A full-width progress row, as lists show below their items while the next page loads. */
   public static LoadingViewHolder create(ViewGroup parent) {
      return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.listLoadingItem, parent, false));
   }
}
