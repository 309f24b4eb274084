/*
 * Draws dividers along the bottom edge of the visible RecyclerView rows. The first row gets its
 * own full-width drawable. Later rows get the regular divider, inset from the left by a dimension
 * resource, and the last of several rows gets none. Drawables and the inset are loaded once in the
 * constructor, and one Rect is reused for every row's bounds.
 */
package app.veldenix;

import app.res.DimenResources;
import app.res.DrawableRes;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable dividerDrawable;
    private final Drawable firstItemDrawable;
    /**
     * Scratch rect that is refilled for each child during onDraw, so drawing allocates nothing per
     * row.
     */
    private final Rect bounds;
    private final int insetStart;

    public HorizontalDividerDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        var drawable = ContextCompat.getDrawable(context, DrawableRes.DIVIDER);
        Intrinsics.checkNotNull(drawable);
        this.dividerDrawable = drawable;
        drawable = ContextCompat.getDrawable(context, DrawableRes.DIVIDER_FIRST);
        Intrinsics.checkNotNull(drawable);
        this.firstItemDrawable = drawable;
        this.insetStart = context.getResources().getDimensionPixelSize(DimenResources.DIVIDER_INSET_START);
        this.bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (parent.getLayoutManager() == null) {
            return;
        } else {
            // Paired with a restore on both exit paths, so the clip set below never carries over
            // to later drawing.
            c.save();
            Drawable drawable;
            int end;
            int start;
            // With clipToPadding, dividers span only the padded area and are clipped to it;
            // otherwise they run the full width.
            if (parent.getClipToPadding()) {
                start = parent.getPaddingLeft();
                end = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(start, parent.getPaddingTop(), end, parent.getHeight() - parent.getPaddingBottom());
            } else {
                end = parent.getWidth();
                start = 0;
            }

            int childCount = parent.getChildCount();
            if (childCount == 0) {
                c.restore();
                return;
            }

            // The last child gets no divider unless it is also the first one.
            for (int i = 0; i < childCount; ++i) {
                if (i > 0 && i == childCount - 1) break;

                var child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, this.bounds);
                // Adding the translation makes dividers follow rows while they animate; for
                // example, a decorated bottom of 200 with translationY 2.6 rounds to 203.
                var bottom = this.bounds.bottom + kotlin.math.MathKt.roundToInt(child.getTranslationY());

                if (i == 0) {
                    drawable = this.firstItemDrawable;
                } else {
                    drawable = this.dividerDrawable;
                }

                // The divider sits inside the row's decorated bottom: with bottom 203 and an
                // intrinsic height of 1, it covers 202 to 203.
                int top = bottom - drawable.getIntrinsicHeight();
                drawable.setBounds(start + (i > 0 ? this.insetStart : 0), top, end, bottom);
                drawable.draw(c);
            }

            c.restore();
        }
    }
}
