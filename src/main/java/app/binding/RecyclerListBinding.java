/*
 * Wraps a layout whose root is itself a RecyclerView, so no children are looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public final class RecyclerListBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Holds the same object as rootView.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private RecyclerListBinding(@NonNull final RecyclerView rootView, @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * A null view throws a NullPointerException with the message rootView. A non-null view that is
     * not a RecyclerView fails on the cast. The single view fills both fields.
     */
    @NonNull
    public static RecyclerListBinding bind(@NonNull final View view) {
        if (view != null) {
            // The root view is itself the list
            final RecyclerView recyclerView = (RecyclerView) view;
            return new RecyclerListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The parent is used only for layout params; the root is attached below only when b is
        // true.
        final View inflate = layoutInflater.inflate(LayoutIds.recyclerList, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
