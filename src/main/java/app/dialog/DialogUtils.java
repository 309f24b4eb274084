/*
 * Resolves a dialog's four background insets from styled attributes, falling back to dimension
 * resources, and wraps a drawable with them. resolveInsets turns start and end into left and right
 * by layout direction, so its Rect is in absolute terms, and insetBackground uses that Rect as it
 * is.
 */
package app.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import com.google.android.material.internal.u_2;

import app.resources.d_2;
import app.resources.l_2;

public abstract class DialogUtils {
    public static Rect resolveInsets(Context context, int defStyleAttr, int defStyleRes) {
        // The typed array is built from the given default style attribute and resource; each read
        // below falls back to its resource default when the attribute is unset, and the array is
        // recycled only after all four reads.
        TypedArray dialogStyle =
                u_2.h(
                        context, null, l_2.e3, defStyleAttr, defStyleRes);

        int defaultInsetStart = context.getResources().getDimensionPixelSize(d_2.C);
        int defaultInsetTop = context.getResources().getDimensionPixelSize(d_2.D);
        int defaultInsetEnd = context.getResources().getDimensionPixelSize(d_2.B);
        int defaultInsetBottom = context.getResources().getDimensionPixelSize(d_2.A);

        int insetStart =
                dialogStyle.getDimensionPixelSize(l_2.h3, defaultInsetStart);
        int insetTop =
                dialogStyle.getDimensionPixelSize(l_2.i3, defaultInsetTop);
        int insetEnd =
                dialogStyle.getDimensionPixelSize(l_2.g3, defaultInsetEnd);
        int insetBottom =
                dialogStyle.getDimensionPixelSize(l_2.f3, defaultInsetBottom);
        dialogStyle.recycle();

        int insetRight;
        int insetLeft;

        // In right-to-left layouts start is the right edge, so start and end swap. With start 16
        // and end 24, RTL gives left 24 and right 16, and LTR gives left 16 and right 24.
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            insetRight = insetStart;
            insetLeft = insetEnd;
        } else {
            insetLeft = insetStart;
            insetRight = insetEnd;
        }

        return new Rect(insetLeft, insetTop, insetRight, insetBottom);
    }

    public static InsetDrawable insetBackground(Drawable background, Rect bounds) {
        return new InsetDrawable(
                background,
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.bottom);
    }
}
