package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.res.ViewIds;

/**
 * Typed handles to the included_footer layout: the app bar that forms and lists include, with
 * the toolbar the screens set as their action bar.
 */
public final class IncludedFooterBinding {
    private final AppBarLayout rootView;
    public final MaterialToolbar bottomToolbar;

    private IncludedFooterBinding(AppBarLayout rootView, MaterialToolbar bottomToolbar) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
    }

    public AppBarLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException when the toolbar is missing. */
    @NonNull
    public static IncludedFooterBinding bind(@NonNull View view) {
        int id = ViewIds.bottomToolbar;
        MaterialToolbar bottomToolbar = ViewBindings.findChildViewById(view, id);
        if (bottomToolbar != null) {
            return new IncludedFooterBinding((AppBarLayout) view, bottomToolbar);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
