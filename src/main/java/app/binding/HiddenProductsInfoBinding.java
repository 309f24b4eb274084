/*
 * Binds a LinearLayout-rooted view to its four children, found by id in the order image, title,
 * description, button. Each child is checked in turn, with the id being checked kept in id, so a
 * failed lookup throws an exception naming exactly that id. The root is cast to LinearLayout only
 * after all four are found. The private constructor makes bind the only way to get an instance.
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
 * Typed handles to the children of the hidden_products_info layout: the empty or error state of
 * the hidden products, with a retry button.
 */
public final class HiddenProductsInfoBinding {
    private final LinearLayout rootView;
    public final ImageView image;
    public final TextView title;
    public final TextView description;
    public final Button infoViewButton;

    private HiddenProductsInfoBinding(LinearLayout rootView, ImageView image, TextView title,
            TextView description, Button infoViewButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.description = description;
        this.infoViewButton = infoViewButton;
    }

    /**
     * Returns the view that was passed to bind.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static HiddenProductsInfoBinding bind(@NonNull View view) {
        // id is updated before each lookup so that, if a child is missing, the code after the
        // nested checks knows which one failed.
        int id = ViewIds.image;
        // findChildViewById searches below the given view, not the view itself.
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.description;
                TextView description = ViewBindings.findChildViewById(view, id);
                if (description != null) {
                    id = ViewIds.infoViewButton;
                    Button infoViewButton = ViewBindings.findChildViewById(view, id);
                    if (infoViewButton != null) {
                        // A root that is not a LinearLayout fails here with ClassCastException,
                        // after all four children have been found.
                        return new HiddenProductsInfoBinding((LinearLayout) view, image, title,
                                description, infoViewButton);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds the id of that missing child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
