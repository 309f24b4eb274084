/*
 * Gives typed access to the toolbar, progress bar and web view of the activity_browser layout,
 * either by inflating that layout or by wrapping a view already inflated from it. inflate passes
 * its new view straight to bind, which looks each child up by id in a fixed order and builds the
 * binding only when all three are found.
 */
package gartetra.trendy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to the children of the activity_browser layout: toolbar, page progress and
 * the web view of the in-app browser.
 */
public final class ActivityBrowserBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final WebView webView;

    private ActivityBrowserBinding(LinearLayout rootView, Toolbar toolbar,
            ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attach false, the new view is in no hierarchy until the caller adds
        // getRoot.
        return bind(inflater.inflate(gartetra.trendy.R.layout.activity_browser, null, false));
    }

    /** Throws NullPointerException naming the first child id that is missing. */
    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View view) {
        int id;
        // id always holds the id being looked up, so a null lookup breaks out with that child's id
        // for the message; e.g. lacking progress_bar, web_view is never searched.
        missingId: {
            id = gartetra.trendy.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = gartetra.trendy.R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
            if (progressBar == null) {
                break missingId;
            }

            id = gartetra.trendy.R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ActivityBrowserBinding((LinearLayout) view, toolbar, progressBar, webView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
