package gallery;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * Convenience wrapper for View holders with exposed itemView
 */
public abstract class BaseViewHolder extends EpoxyHolder {

    /**
     * Stays null until a(View) runs. getItemView passes the unset case to Intrinsics.throwUninitializedPropertyAccessException before returning
     * null.
     */
    public View itemView;

    @Override
    protected void bindView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        setItemView(itemView);
    }

    public final View getItemView() {
        final View view = itemView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemView");
        return null;
    }

    public final void setItemView(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "<set-?>");
        this.itemView = itemView;
    }
}
