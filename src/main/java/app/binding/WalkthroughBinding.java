/*
 * Wraps a walkthrough layout: a LinearLayout root with two icons, a title and a subtitle, a
 * TabLayout, a WalkthroughPageStrip and a ViewPager, each kept in a final field. The one-argument
 * inflate delegates with no parent and no attach. The three-argument one inflates, attaches on
 * request, and hands the root to bind. bind resolves all seven children by id before building the
 * binding, and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gartetra.trendy.ui.walkthrough.WalkthroughPageStrip;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class WalkthroughBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconStart;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final TextView title;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final WalkthroughPageStrip pageStrip;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ViewPager pager;

    /**
     * Set to the root itself, so container and getRoot return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout container;

    private WalkthroughBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView iconStart,
            @NonNull final ImageView iconEnd,
            @NonNull final TextView title,
            @NonNull final TabLayout tabs,
            @NonNull final WalkthroughPageStrip pageStrip,
            @NonNull final TextView subtitle,
            @NonNull final ViewPager pager,
            @NonNull final LinearLayout container) {
        this.rootView = rootView;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.title = title;
        this.tabs = tabs;
        this.pageStrip = pageStrip;
        this.subtitle = subtitle;
        this.pager = pager;
        this.container = container;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Seven nested checks run iconStart, iconEnd, title, tabs, pageStrip, subtitle, pager. id is
     * updated before each lookup, so on failure it names the first missing child. With tabs and
     * pager both absent, the walk stops at tabs and the message names tabs. The root fills both
     * rootView and container, and a root that is not a LinearLayout fails on the cast.
     */
    @NonNull
    public static WalkthroughBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.iconStart;
        final ImageView iconStart = ViewBindings.findChildViewById(view, id);
        if (iconStart != null) {
            id = ViewIds.iconEnd;
            final ImageView iconEnd = ViewBindings.findChildViewById(view, id);
            if (iconEnd != null) {
                id = ViewIds.title;
                final TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    id = ViewIds.tabs;
                    final TabLayout tabs = ViewBindings.findChildViewById(view, id);
                    if (tabs != null) {
                        id = ViewIds.pageStrip;
                        final WalkthroughPageStrip pageStrip = ViewBindings.findChildViewById(view, id);
                        if (pageStrip != null) {
                            id = ViewIds.subtitle;
                            final TextView subtitle = ViewBindings.findChildViewById(view, id);
                            if (subtitle != null) {
                                id = ViewIds.pager;
                                final ViewPager pager = ViewBindings.findChildViewById(view, id);
                                if (pager != null) {
                                    // The root layout is also exposed as the container
                                    final LinearLayout container = (LinearLayout) view;
                                    return new WalkthroughBinding((LinearLayout) view, iconStart, iconEnd, title, tabs, pageStrip, subtitle, pager, container);
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * No parent is given, so the root gets no parent layout params and is not attached anywhere.
     */
    @NonNull
    public static WalkthroughBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WalkthroughBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // attachToRoot false makes the inflater return the walkthrough root, which bind needs;
        // attaching is left to the branch below.
        final View inflate = layoutInflater.inflate(LayoutIds.walkthrough, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
