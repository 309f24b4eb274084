/*
 * Wraps a LinearLayout root holding left and right layouts, an image button and two icons. inflate
 * builds the layout, attaches it to the parent only when b is true, and passes its root to bind.
 * bind finds the five children in a fixed order and throws a NullPointerException naming the first
 * id it cannot resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ToolbarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Filled from the view with id closeButton, so the layout must give the button that id.
     */
    @NonNull
    public final ImageButton button;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final ImageView bottomIcon;

    private ToolbarBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final LinearLayout leftLayout,
            @NonNull final LinearLayout rightLayout,
            @NonNull final ImageButton button,
            @NonNull final ImageView topIcon,
            @NonNull final ImageView bottomIcon) {
        this.rootView = rootView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.button = button;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The walk runs leftLayout, rightLayout, closeButton, topIcon, bottomIcon. For a layout
     * lacking only topIcon, the first three resolve, id becomes topIcon, and the message names it.
     * Each id is set before its lookup, so the error always matches the view that failed. A root
     * that is not a LinearLayout fails on the cast.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.leftLayout;
        final LinearLayout leftLayout = ViewBindings.findChildViewById(view, id);
        if (leftLayout != null) {
            id = ViewIds.rightLayout;
            final LinearLayout rightLayout = ViewBindings.findChildViewById(view, id);
            if (rightLayout != null) {
                id = ViewIds.closeButton;
                final ImageButton button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = ViewIds.topIcon;
                    final ImageView topIcon = ViewBindings.findChildViewById(view, id);
                    if (topIcon != null) {
                        id = ViewIds.bottomIcon;
                        final ImageView bottomIcon = ViewBindings.findChildViewById(view, id);
                        if (bottomIcon != null) {
                            return new ToolbarBinding((LinearLayout) view, leftLayout, rightLayout, button, topIcon, bottomIcon);
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // Inflated against viewGroup without attaching, so the returned view is the toolbar root
        // and not the parent. addView then attaches it when b is true.
        final View inflate = layoutInflater.inflate(LayoutIds.toolbar, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
