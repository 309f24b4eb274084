/*
 * Gives typed access to the notifications layout: a switch, a list, a progress bar and an included
 * empty-state block with its own binding. inflate builds the layout under the given parent and
 * passes the root to bind. bind resolves the children in the order notificationsSwitch,
 * recyclerView, empty_state, progressBar, so a layout missing several of them reports only the
 * earliest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed handles to the children of the notifications layout.
 */
public final class NotificationsBinding {
    private final LinearLayout rootView;
    public final SwitchMaterial notificationsSwitch;
    public final RecyclerView recyclerView;
    public final NotificationsEmptyStateBinding emptyState;
    public final ProgressBar progressBar;

    private NotificationsBinding(LinearLayout rootView, SwitchMaterial notificationsSwitch,
            RecyclerView recyclerView, NotificationsEmptyStateBinding emptyState,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.notificationsSwitch = notificationsSwitch;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes the root's layout parameters; the root is added to it
        // only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static NotificationsBinding bind(@NonNull View view) {
        int id;
        // id is reassigned before every lookup so that the code after this block can name
        // whichever child broke out of it.
        missingId: {
            id = ViewIds.notificationsSwitch;
            SwitchMaterial notificationsSwitch = ViewBindings.findChildViewById(view, id);
            if (notificationsSwitch == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.empty_state;
            // The empty-state include is located here only as a View; its inner views are checked
            // by NotificationsEmptyStateBinding.bind, whose own exception names an inner id.
            View emptyStateView = ViewBindings.findChildViewById(view, id);
            if (emptyStateView == null) {
                break missingId;
            }
            NotificationsEmptyStateBinding emptyState = NotificationsEmptyStateBinding.bind(emptyStateView);

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            // All four children exist at this point; the root cast requires a LinearLayout.
            return new NotificationsBinding((LinearLayout) view, notificationsSwitch, recyclerView, emptyState, progressBar);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
