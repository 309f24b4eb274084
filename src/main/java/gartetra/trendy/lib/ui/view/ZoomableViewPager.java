package gartetra.trendy.lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.logging.Logger;

/**
 * A custom {@link ViewPager} whose paging can be switched off.
 *
 * <p>While {@link #pagingEnabled} is false, touch events and clicks are ignored. An
 * {@link IllegalArgumentException} thrown by the pager while handling them is logged and swallowed.</p>
 *
 */
public final class ZoomableViewPager extends ViewPager {

    /**
     * Starts true. While false, the pager neither intercepts nor consumes touches, so they reach
     * the child views.
     */
    private boolean pagingEnabled = true;

    public ZoomableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture to the child views.
        if (!pagingEnabled) {
            return false;
        }
        // An IllegalArgumentException from the pager's touch handling is logged and the event is
        // reported as unhandled, so one bad event cannot crash the screen.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.logException(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.logException(e);
        }
        return false;
    }

    @Override
    public boolean performClick() {
        // With paging off, a click on the pager itself is also reported as unhandled.
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.performClick();
        } catch (IllegalArgumentException e) {
            Logger.INSTANCE.logException(e);
        }
        return false;
    }

    public final boolean isPagingEnabled() {
        return pagingEnabled;
    }

    /**
     * Enables or disables paging for this pager.
     *
     * @param enabled Indicates, if paging should be enabled or disabled
     */
    public final void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Lets go of the pager when the screen goes away: it stops reporting page changes. The pages
     * stay: their images are Glide loads of the activity, which end with it (a page dropped now
     * would ask Glide about an activity already destroyed, which it refuses).
     */
    public final void release() {
        clearOnPageChangeListeners();
    }
}
