/*
 * Gives typed access to the four children of the likes empty-state block. It has no inflate
 * method; LikesBinding finds the included root and passes it to bind, which looks up icon, title,
 * description and button in that order and throws for the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * Typed handles to the likes_empty_state layout: icon, title, description and button.
 */
public final class LikesEmptyStateBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final TextView description;
    public final Button button;

    private LikesEmptyStateBinding(LinearLayout rootView, ImageView icon, TextView title,
            TextView description, Button button) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static LikesEmptyStateBinding bind(@NonNull View view) {
        int id;
        // On a break, id is left at the child that was not found; with icon and title present but
        // no description, the message names the description id.
        missingId: {
            id = ViewIds.icon;
            // Lookups search only beneath view, so ids reused in other layouts, such as title and
            // button, do not clash here.
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description == null) {
                break missingId;
            }

            id = ViewIds.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            // The cast requires the included root to be a LinearLayout.
            return new LikesEmptyStateBinding((LinearLayout) view, icon, title, description, button);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
