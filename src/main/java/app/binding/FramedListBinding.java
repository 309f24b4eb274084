/*
 * Wraps an inflated layout with a FrameLayout root that holds a header, a recycler list and a
 * progress bar. The header is an included layout, so bind wraps its view in a nested
 * HiddenProductsInfoBinding rather than keeping the raw view. inflate builds the layout and hands
 * its root to bind, which throws a NullPointerException naming the first required child it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class FramedListBinding {
    private final FrameLayout rootView;
    public final HiddenProductsInfoBinding header;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    private FramedListBinding(
            final FrameLayout rootView,
            final HiddenProductsInfoBinding header,
            final RecyclerView recyclerView,
            final ProgressBar progressBar) {
        this.rootView = rootView;
        this.header = header;
        this.list = recyclerView;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run header, recyclerView, progressBar. The nested header binding is built as
     * soon as the header view is found, before the list is looked up. Found views are stored under
     * the field names header, list and progressBar.
     */
    @NonNull
    public static FramedListBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.header;
        final View headerView;
        if ((headerView = ViewBindings.findChildViewById(view, id)) != null) {
            final HiddenProductsInfoBinding header = HiddenProductsInfoBinding.bind(headerView);
            id = ViewIds.recyclerView;
            final RecyclerView recyclerView;
            if ((recyclerView = ViewBindings.findChildViewById(view, id)) != null) {
                id = ViewIds.progressBar;
                final ProgressBar progressBar;
                if ((progressBar = ViewBindings.findChildViewById(view, id)) != null) {
                    return new FramedListBinding((FrameLayout) view, header, recyclerView, progressBar);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FramedListBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // The parent is given for layout params only; the root is attached below only when b is
        // true.
        final View inflate = layoutInflater.inflate(LayoutIds.framedList, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
