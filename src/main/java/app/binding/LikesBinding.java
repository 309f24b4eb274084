/*
 * Gives typed access to the likes layout: a list, a progress bar and an included empty-state block
 * that gets its own binding. inflate creates the layout and delegates to bind, which checks the
 * children in the order recycler, empty_state, progressBar and stops at the first missing one.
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

/**
 * Typed handles to the children of the likes layout.
 */
public final class LikesBinding {
    private final FrameLayout rootView;
    public final RecyclerView recycler;
    public final LikesEmptyStateBinding emptyState;
    public final ProgressBar progressBar;

    private LikesBinding(FrameLayout rootView, RecyclerView recycler,
            LikesEmptyStateBinding emptyState, ProgressBar progressBar) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.likes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static LikesBinding bind(@NonNull View view) {
        int id;
        // id holds the id being searched whenever a break leaves this block, so the exception
        // below names that child.
        missingId: {
            id = ViewIds.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) {
                break missingId;
            }

            id = ViewIds.empty_state;
            // The included layout is found by its include id as a plain View, then handed to
            // LikesEmptyStateBinding.bind to resolve its own children.
            View emptyStateView = ViewBindings.findChildViewById(view, id);
            if (emptyStateView == null) {
                break missingId;
            }
            // A missing child inside the empty state throws from the nested bind with that child's
            // name, before progressBar is checked.
            LikesEmptyStateBinding emptyState = LikesEmptyStateBinding.bind(emptyStateView);

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws.
            return new LikesBinding((FrameLayout) view, recycler, emptyState, progressBar);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
