/*
 * ViewPager adapter that shows one image URL per page. instantiateItem inflates layoutRes, adds it
 * to the container and loads images.get(position) into its ViewIds.imageView with Glide. The load
 * skips the memory cache, cross-fades in, and hides the page's ViewIds.progressBar through
 * ImageLoadListener. Each page view is also its own key, so isViewFromObject compares by equality.
 * destroyItem clears the Glide request and click listener before removing the view. Page taps go
 * to OnImageClickListener, and pinch zoom is attached only when onScaleChanged was given.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;

import app.res.ViewIds;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.RequestBuilder;

import gesture.ImageZoomHandler;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    /**
     * Stored as passed, not copied. getCount() reads its current size.
     */
    private final List<String> images;

    private final int layoutRes;

    private OnImageClickListener listener;

    /**
     * Set for the full-screen gallery: its pages zoom, and each new scale is passed here.
     */
    private Function1<? super Float, Unit> onScaleChanged;

    /**
     * The click lambda calls this helper, which reads listener at tap time. A listener set after
     * pages exist still gets taps, and with none set the tap is ignored.
     */
    private static final void onItemClicked(ImagePagerAdapter this$0, int position, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnImageClickListener listener = this$0.listener;
        if (listener != null) {
            listener.onImageClick(position);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * With this constructor onScaleChanged stays null, so pages built by it never get zoom
     * handling.
     */
    public ImagePagerAdapter(List<String> images, int layoutRes) {
        super();

        Intrinsics.checkNotNullParameter(images, "images");
        this.images = images;
        this.layoutRes = layoutRes;
    }

    /**
     * Pages that zoom with a pinch; onScaleChanged gets the scale of the page being zoomed.
     */
    public ImagePagerAdapter(String[] images, int layoutRes, Function1<? super Float, Unit> onScaleChanged) {
        // Arrays.asList wraps the array without copying it, so getCount and loads read the
        // caller's array.
        this(Arrays.asList(images), layoutRes);
        this.onScaleChanged = onScaleChanged;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // instantiateItem returns the page view itself, so the key matches exactly when it is that
        // same view.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the view is added explicitly on the next line. The page
        // view itself is the returned key that isViewFromObject() compares against.
        final View view = inflater.inflate(layoutRes, container, false);
        container.addView(view);
        // findViewById returns null if the layout lacks the id. A missing imageView fails on the
        // next Glide call; a missing progressBar fails only when the load completes.
        ProgressBar progressView = (ProgressBar) view.findViewById(ViewIds.progressBar);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView);
        ((RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext())
                .load(images.get(position))
                .skipMemoryCache(true))
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new ImageLoadListener(progressView))
                .into(imageView);
        // position is captured per page, so a tap on page 2 reports 2 even after other pages are
        // recreated.
        imageView.setOnClickListener((clickedView) -> ImagePagerAdapter.onItemClicked(ImagePagerAdapter.this, position, clickedView));
        // The ImageZoomHandler is not stored by the adapter; each scale it reports is forwarded to
        // onScaleChanged.
        if (onScaleChanged != null) {
            new ImageZoomHandler(imageView, scale -> onScaleChanged.invoke(scale));
        }
        Intrinsics.checkNotNull(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        View view = (View)object;
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView);
        // Clearing cancels any load still running, so ImageLoadListener does not fire for a page
        // that has already been removed.
        com.bumptech.glide.Glide.with(imageView.getContext()).clear(imageView);
        // Drops the lambda, which holds this adapter, from the discarded view.
        imageView.setOnClickListener((View.OnClickListener) null);
        container.removeView(view);
    }

    /**
     * Passing null stops tap reporting; it is read at each tap.
     */
    public final void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the index into images of the tapped page.
     */
    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
