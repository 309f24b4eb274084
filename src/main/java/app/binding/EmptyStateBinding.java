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
 * Typed handles to the children of the empty_state layout: a picture, a title, a message and a
 * button. Screens include it, or inflate it from a ViewStub and bind the inflated view.
 */
public final class EmptyStateBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView message;
    public final Button button;

    private EmptyStateBinding(LinearLayout rootView, ImageView image, TextView title,
            TextView message, Button button) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.message = message;
        this.button = button;
    }

    public LinearLayout getRoot() {
        return rootView;
    }


    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static EmptyStateBinding bind(@NonNull View view) {
        int id = ViewIds.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.message;
                TextView message = ViewBindings.findChildViewById(view, id);
                if (message != null) {
                    id = ViewIds.button;
                    Button button = ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        return new EmptyStateBinding((LinearLayout) view, image, title, message, button);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
