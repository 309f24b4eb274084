/*
 * Gives typed access to the notifications empty-state block: an image, a title, a subtitle and a
 * button. Only bind is provided, called by NotificationsBinding with the included root; it looks
 * the four children up in order and builds the binding only when every one is present.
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
 * Typed handles to the notifications_empty_state layout: picture, title, subtitle and button.
 */
public final class NotificationsEmptyStateBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView subtitle;
    public final Button button;

    private NotificationsEmptyStateBinding(LinearLayout rootView, ImageView image,
            TextView title, TextView subtitle, Button button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static NotificationsEmptyStateBinding bind(@NonNull View view) {
        int id;
        // Breaking out leaves id at the first child not found, so if image exists but title does
        // not, the exception reports the title id and subtitle and button are never searched.
        missingId: {
            id = ViewIds.image;
            ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.title;
            // The title and button ids also appear in the likes empty state; each lookup is
            // confined to this root.
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.button;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new NotificationsEmptyStateBinding((LinearLayout) view, image, title, subtitle, button);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
