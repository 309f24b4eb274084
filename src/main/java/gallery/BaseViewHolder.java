package gallery;

import H5.l_2;

import android.view.View;

import com.airbnb.epoxy.o_2;

/**
 * Convenience wrapper for View holders with exposed itemView
 */
public abstract class BaseViewHolder extends o_2 {

    /**
     * Stays null until a(View) runs. getItemView passes the unset case to l_2.t before returning
     * null.
     */
    public View itemView;

    @Override
    protected void a(View itemView) {
        l_2.f(itemView, "itemView");
        setItemView(itemView);
    }

    public final View getItemView() {
        final View view = itemView;
        if (view != null) {
            return view;
        }
        l_2.t("itemView");
        return null;
    }

    public final void setItemView(View itemView) {
        l_2.f(itemView, "<set-?>");
        this.itemView = itemView;
    }
}
