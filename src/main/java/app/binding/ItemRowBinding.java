/*
 * Wraps one row layout: a LinearLayout root with three text views, a divider and a close image
 * button. inflate creates the row, optionally adds it to a parent, and passes the row root to
 * bind. bind checks the five children one after another and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the id of the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ItemRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView captionView;

    /**
     * Typed as a plain View, so any view class can serve as the divider.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton closeButton;

    private ItemRowBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView titleView,
            @NonNull final TextView subtitleView,
            @NonNull final TextView captionView,
            @NonNull final View divider,
            @NonNull final ImageButton closeButton) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.divider = divider;
        this.closeButton = closeButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The nested checks give a fixed order: title, subtitle, caption, divider, close button. If
     * both subtitle and divider are absent, id ends as subtitleView and the message names only
     * that one. The root must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static ItemRowBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.titleView;
        final TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = ViewIds.subtitleView;
            final TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView != null) {
                id = ViewIds.captionView;
                final TextView captionView = ViewBindings.findChildViewById(view, id);
                if (captionView != null) {
                    id = ViewIds.divider;
                    final View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        id = ViewIds.closeButton;
                        final ImageButton closeButton = ViewBindings.findChildViewById(view, id);
                        if (closeButton != null) {
                            return new ItemRowBinding((LinearLayout) view, titleView, subtitleView, captionView, divider, closeButton);
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // viewGroup supplies layout params, while attachToRoot false keeps the row root as the
        // return value. addView below attaches it only when b is true.
        final View inflate = layoutInflater.inflate(LayoutIds.itemRow, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
