/*
 * Wraps an existing view as a full-width list row: buildView returns the same view passed to the
 * constructor instead of inflating a new one, and getSpanSize takes the whole span count.
 */
package app.productdetail2;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.airbnb.epoxy.EpoxyModelWithView;

public final class TopContentModel extends EpoxyModelWithView {

    private final View topContentView;

    public TopContentModel(View topContentView) {
        super();
        Intrinsics.checkNotNullParameter(topContentView, "topContentView");

        this.topContentView = topContentView;
    }

    @Override
    public View buildView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return topContentView;
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }
}
