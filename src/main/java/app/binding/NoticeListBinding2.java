/*
 * Wraps a LinearLayout root holding a FadingNotice, a recycler list, an included footer and a
 * progress bar. The footer's view is wrapped in a nested IncludedFooterBinding, so callers reach
 * its parts through that object. The one-argument inflate delegates with no parent and no attach.
 * The three-argument one inflates, attaches when asked, and passes the root to bind, which throws
 * a NullPointerException naming the first missing child.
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

public final class NoticeListBinding2 {
    private final LinearLayout rootView;
    public final FadingNotice notice;
    public final RecyclerView recyclerView;
    public final IncludedFooterBinding footer;
    public final ProgressBar progressBar;
    private NoticeListBinding2(
            final LinearLayout rootView,
            final FadingNotice notice,
            final RecyclerView recyclerView,
            final IncludedFooterBinding footer,
            final ProgressBar progressBar) {
        this.rootView = rootView;
        this.notice = notice;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.progressBar = progressBar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The order is notice, recyclerView, footer, progressBar. The footer binding is built as soon
     * as its view is found, before the progress bar is checked. If the progress bar is then
     * missing, that footer binding is dropped and the error names progressBar.
     */
    @NonNull
    public static NoticeListBinding2 bind(@NonNull final View view) {
        // Holds the id of the view looked up last, so a missing one can be reported
        int id = ViewIds.notice;
        final FadingNotice notice = ViewBindings.findChildViewById(view, id);
        if (notice != null) {
            id = ViewIds.recyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = ViewIds.footer;
                final View footerView;
                if ((footerView = ViewBindings.findChildViewById(view, id)) != null) {
                    final IncludedFooterBinding footer = IncludedFooterBinding.bind(footerView);
                    id = ViewIds.progressBar;
                    final ProgressBar progressBar;
                    if ((progressBar = ViewBindings.findChildViewById(view, id)) != null) {
                        return new NoticeListBinding2((LinearLayout)view, notice, recyclerView, footer, progressBar);
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NoticeListBinding2 inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NoticeListBinding2 inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // With attachToRoot false, the inflater returns the layout root, which bind expects,
        // rather than the parent.
        final View inflate = layoutInflater.inflate(LayoutIds.noticeList, viewGroup, false);
        if (b) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
