package gesture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pinch-zoom and drag for one image page: the view is scaled between 1 (fitted to the page) and
 * {@link #MAX_SCALE} around the pinch focus, and while zoomed it can be dragged or flung, never so
 * far that an edge of the image comes inside the page. Each new scale is reported to the listener.
 */
public final class ImageZoomHandler implements GestureListener, View.OnTouchListener {

    /** Receives the image's scale after each pinch step; 1 means not zoomed. */
    public interface OnScaleChangedListener {
        void onScaleChanged(float scale);
    }

    private static final float MAX_SCALE = 3f;
    /** A fling carries the image as far as its velocity goes in this time. */
    private static final float FLING_SECONDS = 0.25f;
    private static final long FLING_DURATION_MS = 250;

    private final View view;
    private final OnScaleChangedListener listener;
    private final MotionGestureDetector detector;

    public ImageZoomHandler(View view, OnScaleChangedListener listener) {
        this.view = view;
        this.listener = listener;
        this.detector = new MotionGestureDetector(view.getContext(), this);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view moves under the finger while zoomed, so the detector gets the event in the
        // parent's coordinates, which stay still.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        parentEvent.transform(view.getMatrix());
        parentEvent.offsetLocation(view.getLeft(), view.getTop());
        boolean handled = detector.onTouchEvent(parentEvent);
        parentEvent.recycle();
        return handled;
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float oldScale = view.getScaleX();
        float scale = Math.max(1f, Math.min(MAX_SCALE, oldScale * scaleFactor));
        if (scale == oldScale) {
            return;
        }
        // The view scales around its centre; the translation is moved so that the point under the
        // focus stays there.
        float centerX = view.getLeft() + view.getWidth() / 2f;
        float centerY = view.getTop() + view.getHeight() / 2f;
        float translationX = focusX - centerX - (focusX - centerX - view.getTranslationX()) * scale / oldScale;
        float translationY = focusY - centerY - (focusY - centerY - view.getTranslationY()) * scale / oldScale;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(clamp(translationX, view.getWidth(), scale));
        view.setTranslationY(clamp(translationY, view.getHeight(), scale));
        listener.onScaleChanged(scale);
    }

    @Override
    public void onDrag(float dx, float dy) {
        view.animate().cancel();
        float scale = view.getScaleX();
        view.setTranslationX(clamp(view.getTranslationX() + dx, view.getWidth(), scale));
        view.setTranslationY(clamp(view.getTranslationY() + dy, view.getHeight(), scale));
    }

    /** The detector hands the velocity negated, so the image moves against it. */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        float scale = view.getScaleX();
        view.animate()
                .translationX(clamp(view.getTranslationX() - velocityX * FLING_SECONDS, view.getWidth(), scale))
                .translationY(clamp(view.getTranslationY() - velocityY * FLING_SECONDS, view.getHeight(), scale))
                .setDuration(FLING_DURATION_MS)
                .start();
    }

    /** Keeps a scaled side of the given size covering the page: at scale 1 the offset is 0. */
    private static float clamp(float translation, int size, float scale) {
        float bound = (scale - 1f) * size / 2f;
        return Math.max(-bound, Math.min(bound, translation));
    }
}
