/*
 * Gives typed access to the views of the home layout so callers avoid repeated id lookups. inflate
 * builds the layout and hands its root to bind. bind looks up each required child under that root
 * in a fixed order and either wraps them all in one immutable instance or throws for the first one
 * absent, so a HomeBinding exists only when all six children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed handles to the children of the home layout: toolbar with search and search-by-photo
 * buttons, the gender tabs, and the container of the tab's fragment.
 */
public final class HomeBinding {
    /**
     * Kept private and returned by getRoot; it is the same view object passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageButton searchButton;
    public final ImageButton veldeNixIcon;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final FrameLayout container;

    private HomeBinding(LinearLayout rootView, MaterialToolbar toolbar, ImageButton searchButton,
            ImageButton veldeNixIcon, TabLayout tabLayout, ViewPager viewPager,
            FrameLayout container) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchButton = searchButton;
        this.veldeNixIcon = veldeNixIcon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a given parent supply the root's layout
        // parameters, while the explicit addView below decides attachment; bind runs only after
        // that.
        View root = inflater.inflate(LayoutIds.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static HomeBinding bind(@NonNull View view) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this block leaves
        // id naming the first missing child; a layout with a toolbar but no searchButton exits
        // here with id equal to ViewIds.searchButton.
        missingId: {
            id = ViewIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.searchButton;
            ImageButton searchButton = ViewBindings.findChildViewById(view, id);
            if (searchButton == null) {
                break missingId;
            }

            id = ViewIds.veldeNixIcon;
            ImageButton veldeNixIcon = ViewBindings.findChildViewById(view, id);
            if (veldeNixIcon == null) {
                break missingId;
            }

            id = ViewIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new HomeBinding((LinearLayout) view, toolbar, searchButton, veldeNixIcon, tabLayout, viewPager, container);
        }
        // getResourceName gives the package:type/entry form of the id, which the message appends.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
