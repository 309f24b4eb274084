/*
 * Wraps one inflated layout whose LinearLayout root holds a button, an image view and a recycler
 * list, and keeps each view in a final field. Both inflate overloads end in bind, which finds each
 * child by id and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ButtonImageListBinding {
    private final LinearLayout rootView;
    public final Button button;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    private ButtonImageListBinding(
            final LinearLayout rootView,
            final Button button,
            final ImageView imageView,
            final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run button, then image, then list. At the first miss, id still holds that view's
     * id, so the message names it. A root that is not a LinearLayout fails on the cast.
     */
    @NonNull
    public static ButtonImageListBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.button;
        final Button button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = ViewIds.imageView;
            final ImageView imageView;
            if ((imageView = ViewBindings.findChildViewById(view, id)) != null) {
                id = ViewIds.list;
                final RecyclerView recyclerView;
                if ((recyclerView = ViewBindings.findChildViewById(view, id)) != null) {
                    return new ButtonImageListBinding((LinearLayout)view, button, imageView, recyclerView);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ButtonImageListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ButtonImageListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Inflating against viewGroup without attaching gives the new root its parent's layout
        // params, while still returning that root itself for bind. The root is added to the parent
        // by hand only when b is true.
        final View inflate = layoutInflater.inflate(LayoutIds.buttonImageList, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
