/*
 * Wraps a LinearLayout root with a FadingNotice, a header, a recycler list, a footer and a
 * progress bar. The header and footer are included layouts, each wrapped in its own nested
 * binding: EmptyStateBinding for the header and IncludedFooterBinding for the footer. Both inflate
 * overloads reach bind, which walks the five ids in order and returns the binding only when every
 * one resolves. Otherwise it throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import gartetra.trendy.lib.ui.FadingNotice;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class NoticeListWithHeaderBinding {
    private final LinearLayout rootView;
    public final FadingNotice notice;
    /**
     * A nested binding for the header's view, so callers reach the header's parts through it
     * instead of through the raw view.
     */
    public final EmptyStateBinding header;
    public final RecyclerView recyclerView;
    public final IncludedFooterBinding footer;
    public final ProgressBar progressBar;
    private NoticeListWithHeaderBinding(
            final LinearLayout rootView,
            final FadingNotice notice,
            final EmptyStateBinding header,
            final RecyclerView recyclerView,
            final IncludedFooterBinding footer,
            final ProgressBar progressBar) {
        this.rootView = rootView;
        this.notice = notice;
        this.header = header;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup reassigns id before it runs. If notice and header are found but recyclerView is
     * not, id holds recyclerView and the message names it. The nested bindings for header and
     * footer are built as their views turn up, mid-walk, before later children are checked. The
     * root is cast to LinearLayout.
     */
    @NonNull
    public static NoticeListWithHeaderBinding bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.notice;
        final FadingNotice notice = ViewBindings.findChildViewById(view, id);
        if (notice != null) {
            id = ViewIds.header;
            final View headerView;
            if ((headerView = ViewBindings.findChildViewById(view, id)) != null) {
                final EmptyStateBinding header = EmptyStateBinding.bind(headerView);
                id = ViewIds.recyclerView;
                final RecyclerView recyclerView;
                if ((recyclerView = ViewBindings.findChildViewById(view, id)) != null) {
                    id = ViewIds.footer;
                    final View footerView;
                    if ((footerView = ViewBindings.findChildViewById(view, id)) != null) {
                        final IncludedFooterBinding footer = IncludedFooterBinding.bind(footerView);
                        id = ViewIds.progressBar;
                        final ProgressBar progressBar;
                        if ((progressBar = ViewBindings.findChildViewById(view, id)) != null) {
                            return new NoticeListWithHeaderBinding((LinearLayout)view, notice, header, recyclerView, footer, progressBar);
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Convenience form: with no parent, the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static NoticeListWithHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NoticeListWithHeaderBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        final View inflate = layoutInflater.inflate(LayoutIds.noticeListWithHeader, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
