/*
 * Bare RecyclerView holder that keeps only its item view and binds no data; a null view is
 * rejected at construction.
 */
package app.filters.sizes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(final View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
