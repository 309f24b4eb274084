/*
 * Wraps an inflated layout whose FrameLayout root holds a recycler list and a progress bar.
 * inflate builds the layout and passes its root to bind. bind looks up both children by id and
 * returns the binding, or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FramedRecyclerBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    private FramedRecyclerBinding(
            final FrameLayout rootView,
            final RecyclerView recyclerView,
            final ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The progress bar is found under loadingProgress, not progressBar, so the layout must use
     * that id. If the list is missing, the message names recyclerView and the progress bar is
     * never looked up.
     */
    @NonNull
    public static FramedRecyclerBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.recyclerView;
        final RecyclerView recyclerView;
        if ((recyclerView = ViewBindings.findChildViewById(view, id)) != null) {
            id = ViewIds.loadingProgress;
            final ProgressBar progressBar;
            if ((progressBar = ViewBindings.findChildViewById(view, id)) != null) {
                return new FramedRecyclerBinding((FrameLayout) view, recyclerView, progressBar);
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FramedRecyclerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Inflated without attaching, so the returned view is the layout's own root.
        final View inflate = layoutInflater.inflate(LayoutIds.framedRecycler, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
