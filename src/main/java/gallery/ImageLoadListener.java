package gallery;

import H5.l_2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import b1.g_2;

import c1.i_2;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Hides the progress bar once loading ends, both when the image is ready and when it fails with a
 * GlideException.
 */
public final class ImageLoadListener implements g_2 {
    final ProgressBar progressBar;

    ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public boolean onResourceReady(Drawable resource, Object model, i_2 target, K0.a_2 dataSource, boolean isFirstResource) {
        l_2.f(resource, "resource");
        l_2.f(model, "model");
        l_2.f(dataSource, "dataSource");
        View progressView = (View)progressBar;
        l_2.c(progressView);
        progressView.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean c(Object resource, Object model, i_2 target, K0.a_2 dataSource, boolean isFirstResource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean l(GlideException e, Object model, i_2 target, boolean isFirstResource) {
        l_2.f(target, "target");
        View progressView = (View)progressBar;
        l_2.c(progressView);
        progressView.setVisibility(View.GONE);
        return false;
    }
}
