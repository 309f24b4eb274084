package gallery;

import H5.l_2;

import app.res.ViewIds;

import U0.k_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.j_2;

import java.util.List;

/**
 * Pager adapter with one page per entry of images, each page inflated from layoutRes.
 */
public final class ImagePagerAdapter extends androidx.viewpager.widget.a_2 {

    /**
     * Stored as passed, not copied. d() reads its current size.
     */
    private final List<String> images;

    private final int layoutRes;

    /**
     * Null means clicks are ignored; see onItemClicked.
     */
    private OnImageClickListener listener;

    private static final void onItemClicked(ImagePagerAdapter this$0, int position, View view) {
        l_2.f(this$0, "this$0");
        OnImageClickListener listener = this$0.listener;
        if (listener != null) {
            listener.onImageClick(position);
        }
    }

    @Override
    public int d() {
        return images.size();
    }

    public ImagePagerAdapter(List<String> images, int layoutRes) {
        super();

        l_2.f(images, "images");
        this.images = images;
        this.layoutRes = layoutRes;
    }

    @Override
    public boolean i(View view, Object object) {
        l_2.f(view, "view");
        l_2.f(object, "object");
        return l_2.a(view, object);
    }

    @Override
    public Object h(ViewGroup container, int position) {
        l_2.f(container, "container");
        final LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // attachToRoot is false because the view is added explicitly on the next line. The page
        // view itself is the returned key that i() compares against.
        final View view = inflater.inflate(layoutRes, container, false);
        container.addView(view);
        ProgressBar progressView = (ProgressBar) view.findViewById(ViewIds.progressBar);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView);
        ((j_2) com.bumptech.glide.b_2.t(imageView.getContext())
                .u(images.get(position))
                .p0(true))
                .U0(k_2.l())
                .L0(new ImageLoadListener(progressView))
                .J0(imageView);
        // The lambda captures position, so each page reports the position it was created for.
        imageView.setOnClickListener((clickedView) -> ImagePagerAdapter.onItemClicked(ImagePagerAdapter.this, position, clickedView));
        l_2.c(view);
        return view;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        l_2.f(container, "container");
        l_2.f(object, "object");
        View view = (View)object;
        ImageView imageView = (ImageView) view.findViewById(ViewIds.imageView);
        com.bumptech.glide.b_2.t(imageView.getContext()).o(imageView);
        // Drops the click listener so a removed page no longer calls back into this adapter.
        imageView.setOnClickListener((View.OnClickListener) null);
        container.removeView(view);
    }

    public final void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(int position);
    }
}
