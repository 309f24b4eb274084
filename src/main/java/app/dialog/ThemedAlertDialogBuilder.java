/*
 * Builds an alert dialog whose window background is a g_2 drawable tinted from the theme and inset
 * by the resolved dialog insets. The constructor wraps the given context in a themed context and
 * computes the insets and the drawable. a() then creates the dialog through the superclass, sets
 * the drawable's elevation from the decor view, installs the inset background, and attaches an
 * OutsideTouchListener with the same insets. The typed setters only call the superclass method and
 * cast its result back, so chained calls keep this type.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;

import androidx.appcompat.app.b_2;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.S_2;

import app.resources.k_2;

import z2.g_2;

public class ThemedAlertDialogBuilder extends b_2.a_2 {
    /**
     * One default style attribute and resource is shared by the themed context, the inset lookup
     * and the g_2 drawable.
     */
    private final static int defaultStyleAttr = j2.b_2.a;
    private final static int defaultStyleRes = k_2.a;
    private final static int overlayThemeAttr = j2.b_2.x;

    /**
     * Fixed at construction; a() passes this same Rect to the background and to the touch
     * listener, so both agree on the content bounds.
     */
    private final Rect contentInsets;
    private Drawable backgroundDrawable;

    public ThemedAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public ThemedAlertDialogBuilder(Context context, int themeResId) {
        // When themeResId is 0, the theme id comes from the overlay attribute, resolved against
        // the original context rather than the themed one.
        super(createThemedContext(context), resolveThemeId(context, themeResId));

        final Context themedContext = b();
        final Resources.Theme theme = themedContext.getTheme();
        this.contentInsets = DialogUtils.resolveInsets(themedContext, defaultStyleAttr, defaultStyleRes);
        int backgroundColor = p2.a_2.c(themedContext, j2.b_2.p, getClass().getCanonicalName());

        g_2 materialShapeDrawable = new g_2(themedContext, null, defaultStyleAttr,
                defaultStyleRes);
        materialShapeDrawable.L(themedContext);
        // ColorStateList.valueOf gives a list that has this one color for every state.
        materialShapeDrawable.W(ColorStateList.valueOf(backgroundColor));

        // On API 28 and up, use the theme's dialog corner radius when it is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue value = new TypedValue();
            // resolveAttribute follows references here. The size is passed on only when the value
            // is a dimension and not negative; otherwise the drawable keeps its default shape.
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            float cornerSize = value.getDimension(b().getResources().getDisplayMetrics());
            if (value.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
                materialShapeDrawable.T(cornerSize);
            }
        }

        this.backgroundDrawable = materialShapeDrawable;
    }

    /**
     * If the overlay attribute resolves to a nonzero theme id, that theme is layered over the
     * result of A2.a_2.c with a ContextThemeWrapper. An id of 0 means no overlay, so the unwrapped
     * context is returned.
     */
    private static Context createThemedContext(Context context) {
        int themeRes = resolveOverlayThemeId(context);
        Context themedContext = A2.a_2.c(context, null,
                defaultStyleAttr, defaultStyleRes);
        if (themeRes == 0) {
            return themedContext;
        }
        return new ContextThemeWrapper(themedContext, themeRes);
    }

    private static int resolveOverlayThemeId(Context context) {
        // A null lookup counts as having no overlay and maps to 0; otherwise the value's data
        // field is used as the theme id.
        TypedValue outValue = w2.b_2.a(context, overlayThemeAttr);
        return outValue == null ? 0 : outValue.data;
    }


    private static int resolveThemeId(Context context, int themeResId) {
        if (themeResId == 0) {
            // Fall back to the theme overlay attribute when no theme is given.
            themeResId = resolveOverlayThemeId(context);
        }

        return themeResId;
    }

    @Override
    public ThemedAlertDialogBuilder c(ListAdapter listAdapter, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialogBuilder) super.c(listAdapter, onClickListener);
    }

    @Override
    public ThemedAlertDialogBuilder d(View view) {
        return (ThemedAlertDialogBuilder) super.d(view);
    }

    @Override
    public ThemedAlertDialogBuilder e(Drawable drawable) {
        return (ThemedAlertDialogBuilder) super.e(drawable);
    }

    public ThemedAlertDialogBuilder setIcon(int resId) {
        return (ThemedAlertDialogBuilder) super.f(resId);
    }

    public ThemedAlertDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialogBuilder) super.g(resId, onClickListener);
    }

    public ThemedAlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        return (ThemedAlertDialogBuilder) super.h(onDismissListener);
    }

    @Override
    public ThemedAlertDialogBuilder i(DialogInterface.OnKeyListener onKeyListener) {
        return (ThemedAlertDialogBuilder) super.i(onKeyListener);
    }

    public ThemedAlertDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener onClickListener) {
        return (ThemedAlertDialogBuilder) super.j(resId, onClickListener);
    }

    public ThemedAlertDialogBuilder setSingleChoiceItems(int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
        return (ThemedAlertDialogBuilder) super.k(itemsId, checkedItem, listener);
    }

    @Override
    public ThemedAlertDialogBuilder l(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
        return (ThemedAlertDialogBuilder) super.l(adapter, checkedItem, listener);
    }

    public ThemedAlertDialogBuilder setTitle(int titleId) {
        return (ThemedAlertDialogBuilder) super.m(titleId);
    }

    @Override
    public ThemedAlertDialogBuilder n(CharSequence title) {
        return (ThemedAlertDialogBuilder) super.n(title);
    }

    public ThemedAlertDialogBuilder setMessage(int messageId) {
        return (ThemedAlertDialogBuilder) super.o(messageId);
    }

    @Override
    public b_2 a() {
        // The dialog is created first because the window and decor view below are read from it.
        // Each call installs a new inset wrapper and a new listener around the shared background
        // drawable.
        b_2 dialog = super.a();
        Window window = dialog.getWindow();
        View root = window.getDecorView();

        // Match the background's elevation to the decor view.
        if (this.backgroundDrawable instanceof g_2) {
            ((g_2) this.backgroundDrawable)
                    .V(S_2.x(root));
        }

        // Inset the background to the dialog's content bounds.
        window.setBackgroundDrawable(
                DialogUtils.insetBackground(backgroundDrawable, this.contentInsets));

        // Route touches outside the content to the dialog.
        root.setOnTouchListener(new OutsideTouchListener(dialog, this.contentInsets));

        return dialog;
    }
}
