/*
 * Binds one brand-category row. The category's positive flag picks the icon, its tint and the bar
 * drawable. The label and count are shown, and the bar is filled with the category's share of the
 * row's total. Views are looked up once in the constructor and kept in fields.
 */
package app.productdetail2;

import design.ColorIds;
import design.DrawableResources;

import app.res.DrawableRes;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

public final class BrandCategoryViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    private final TextView labelView;
    private final TextView countView;
    private final ProgressBar progressBar;
    private final NumberFormat numberFormat;

    public BrandCategoryViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");

        View v = view.findViewById(ViewIds.ITEM_ICON);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(...)");
        this.imageView = (ImageView) v;

        View v2 = view.findViewById(ViewIds.ITEM_LABEL);
        Intrinsics.checkNotNullExpressionValue(v2, "findViewById(...)");
        this.labelView = (TextView) v2;

        View v3 = view.findViewById(ViewIds.ITEM_COUNT_LABEL);
        Intrinsics.checkNotNullExpressionValue(v3, "findViewById(...)");
        this.countView = (TextView) v3;

        View v4 = view.findViewById(ViewIds.ITEM_SHARE_BAR);
        Intrinsics.checkNotNullExpressionValue(v4, "findViewById(...)");
        this.progressBar = (ProgressBar) v4;

        // One NumberFormat for the default locale is created per holder and reused on every bind.
        this.numberFormat = NumberFormat.getInstance();
    }

    public final void bind(ProductsRepository.BrandCategoryItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        // Positive categories get one tint and icon, negative ones the other; the same flag also
        // chooses the bar drawable further down.
        int imageColor = item.getCategory().getPositive() ? ColorIds.i : ColorIds.k;

        imageView.setColorFilter(ContextCompat.getColor(itemView.getContext(), imageColor));

        int imageResource = item.getCategory().getPositive() ? DrawableResources.v : DrawableResources.u;

        imageView.setImageResource(imageResource);
        labelView.setText(item.getCategory().getLabel());
        // The count is grouped for the locale and put in parentheses, e.g. 1234 is shown as
        // "(1,234)" in an English locale.
        countView.setText("(" + numberFormat.format(item.getCategory().getCount()) + ")");

        int drawable = item.getCategory().getPositive() ? DrawableRes.REVIEW_BAR_POSITIVE : DrawableRes.REVIEW_BAR_NEGATIVE;

        progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), drawable));
        // The count is scaled by 100 before dividing so the share comes out as a percentage; for
        // example count 37 of total 150 gives 3700 / 150, which the int cast cuts to 24.
        progressBar.setProgress((int) (item.getCategory().getCount() * 100 / item.getTotal()));
    }
}
