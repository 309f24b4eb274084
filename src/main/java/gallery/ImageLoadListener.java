/*
 * Hides a page's progress bar once Glide finishes loading its image, whether the load succeeds or
 * fails. Glide calls onResourceReady or onLoadFailed, and both set the bar to GONE. Both then
 * return false, so Glide still passes the image or the error on to the target as usual.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

public final class ImageLoadListener implements RequestListener {
    final ProgressBar progressBar;

    ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * This is the typed overload that the bridge below forwards to. It throws NullPointerException
     * if the listener was built with a null bar, for example when the page layout lacks
     * ViewIds.progressBar.
     */
    public boolean onResourceReady(Drawable resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        View progressView = (View)progressBar;
        Intrinsics.checkNotNull(progressView);
        progressView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Casts the resource to Drawable, so a non-Drawable resource throws ClassCastException before
     * the bar is hidden.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Only target must be non-null; the exception and model may be null here.
        Intrinsics.checkNotNullParameter(target, "target");
        View progressView = (View)progressBar;
        Intrinsics.checkNotNull(progressView);
        progressView.setVisibility(View.GONE);
        return false;
    }
}
