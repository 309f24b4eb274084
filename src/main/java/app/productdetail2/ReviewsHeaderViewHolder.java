/*
 * Shows a reviews section header: the item's title and its count, formatted for the default locale
 * and put in parentheses, e.g. 2500 shown as "(2,500)" in an English locale. Both text views are
 * found once when the holder is created.
 */
package app.productdetail2;

import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

public final class ReviewsHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView countView;
    private final NumberFormat numberFormat;

    public ReviewsHeaderViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        View findViewById = view.findViewById(ViewIds.ITEM_LABEL);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;

        View findViewById2 = view.findViewById(ViewIds.ITEM_COUNT_LABEL);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.countView = (TextView) findViewById2;

        // One NumberFormat per holder, created once and reused across binds.
        this.numberFormat = NumberFormat.getInstance();
    }

    public final void bind(ProductsRepository.ReviewsHeaderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        titleView.setText(item.getTitle());
        countView.setText("(" + numberFormat.format(item.getCount()) + ")");
    }
}
