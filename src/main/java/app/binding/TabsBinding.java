/*
 * Gives typed access to the tabs layout, a TabLayout together with a ViewPager. inflate creates
 * the layout and calls bind, which finds tabs and then viewPager under the root and throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * Typed handles to the children of the tabs layout: the tabs and their pages.
 */
public final class TabsBinding {
    private final LinearLayout rootView;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    private TabsBinding(LinearLayout rootView, TabLayout tabs, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters without
        // attaching it; addView then attaches it only on request.
        View root = inflater.inflate(LayoutIds.tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static TabsBinding bind(@NonNull View view) {
        int id;
        // Since id is set before each lookup, a missing tabs reports ViewIds.tabs and viewPager is
        // not looked for; only a missing viewPager reports its own id.
        missingId: {
            id = ViewIds.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) {
                break missingId;
            }

            id = ViewIds.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabsBinding((LinearLayout) view, tabs, viewPager);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
