/*
 * Shows a full-width summary of a product's reviews. It has a title naming the review subject and
 * two lines counting positive and negative customers, each with its number in bold and tinted. The
 * model holds the Item and creates a ReviewsHolder. Epoxy calls bindView on the holder to find its
 * text views, then bind hands the Item to bindProduct, which builds the texts from the item's
 * reviews info. The highlight color is resolved from the item view's context the first time it is
 * needed and then kept.
 */
package app.productdetail2;

import app.res.LayoutIds;
import app.res.MessageType;
import app.res.PluralsRes;
import app.res.ViewIds;

import design.ColorIds;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import gallery.BaseViewHolder;

import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ItemReviewsInfo;

import java.text.NumberFormat;

public final class ReviewsModel extends EpoxyModelWithHolder {

    private final Item product;

    public ReviewsModel(Item product) {
        super();
        Intrinsics.checkNotNullParameter(product, "product");
        this.product = product;
    }

    public void bind(ReviewsHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindProduct(product);
    }

    @Override
    protected ReviewsHolder createNewHolder(android.view.ViewParent parent) {
        return new ReviewsHolder();
    }

    @Override
    public void bind(com.airbnb.epoxy.EpoxyHolder holder) {
        bind((ReviewsHolder) holder);
    }

    @Override
    protected int getDefaultLayout() {
        return LayoutIds.ITEM_REVIEWS;
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        // Returning the whole span count makes this row take a full grid row.
        return totalSpanSize;
    }

    public static final class ReviewsHolder extends BaseViewHolder {

        private TextView titleView;
        private TextView positiveCustomersView;
        private TextView negativeCustomersView;
        private final NumberFormat numberFormat;
        /**
         * Lazy, so the color is looked up only on first use, after a view is bound, and then only
         * once per holder.
         */
        private final Lazy highlightColor$delegate;

        public ReviewsHolder() {
            numberFormat = NumberFormat.getInstance();
            this.highlightColor$delegate = LazyKt.lazy(() -> {
                return resolveHighlightColor(ReviewsHolder.this);
            });
        }

        // Makes the first occurrence of the fragment bold and colored
        private final CharSequence highlight(String text, String fragment) {
            // The search is case-sensitive and finds the first match only; for text "5 liked it"
            // and fragment "5", both spans cover index 0 to 1. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take the
            // style.
            int start = StringsKt.indexOf(text, fragment, 0, false);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + fragment.length(), 33);
            spannableString.setSpan(new ForegroundColorSpan(getHighlightColor()), start, start + fragment.length(), 33);
            return spannableString;
        }

        private final int getHighlightColor() {
            return ((Number) highlightColor$delegate.getValue()).intValue();
        }

        private static final int resolveHighlightColor(ReviewsHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // The color is read through the item view's context, which is why it is resolved
            // lazily instead of in the constructor.
            return ContextCompat.getColor(holder.getItemView().getContext(), ColorIds.c);
        }

        @Override
        protected void bindView(View itemView) {
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            super.bindView(itemView);

            // The text views are found here rather than in the constructor because Epoxy creates
            // the holder before giving it a view; bindProduct depends on these fields being set
            // first.
            this.titleView = (TextView) itemView.findViewById(ViewIds.ITEM_TITLE);
            this.positiveCustomersView = (TextView) itemView.findViewById(ViewIds.POSITIVE_CUSTOMERS);
            this.negativeCustomersView = (TextView) itemView.findViewById(ViewIds.NEGATIVE_CUSTOMERS);
        }

        public final void bindProduct(Item product) {
            Intrinsics.checkNotNullParameter(product, "product");

            TextView textView = this.titleView;
            TextView negativeView = null;
            // A null field means bindView has not run yet; the Kotlin helper throws with the
            // property name instead of failing later on a null dereference.
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                textView = null;
            }

            TextView contextView = this.titleView;
            if (contextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                contextView = null;
            }

            ItemReviewsInfo subjectInfo = product.getReviewsInfo();
            // A product without reviews info passes null as the subject argument to the title
            // string.
            String titleText = contextView.getContext().getString(MessageType.REVIEWS_TITLE, subjectInfo != null ? subjectInfo.getSubject() : null);
            textView.setText(titleText);

            ItemReviewsInfo reviewsInfo = product.getReviewsInfo();
            // Missing reviews info counts as zero for both lines, so the zero plural forms are
            // still shown.
            int positive = reviewsInfo != null ? reviewsInfo.getBrandCategoryPositiveCount() : 0;

            reviewsInfo = product.getReviewsInfo();
            int negative = reviewsInfo != null ? reviewsInfo.getBrandCategoryNegativeCount() : 0;

            // Each count is formatted once and used both to fill the plural string and as the
            // fragment to highlight, so the styled span covers exactly the digits shown, e.g. 1234
            // appears as "1,234" in an English locale.
            String formattedPositive = numberFormat.format(Integer.valueOf(positive));
            String formattedNegative = numberFormat.format(Integer.valueOf(negative));

            // The raw count picks the plural form, while the formatted string is what fills it in.
            String positiveText = getItemView().getContext().getResources()
                    .getQuantityString(PluralsRes.POSITIVE_CUSTOMERS, positive, formattedPositive);
            Intrinsics.checkNotNullExpressionValue(positiveText, "getQuantityString(...)");

            String negativeText = getItemView().getContext().getResources()
                    .getQuantityString(PluralsRes.NEGATIVE_CUSTOMERS, negative, formattedNegative);
            Intrinsics.checkNotNullExpressionValue(negativeText, "getQuantityString(...)");

            textView = this.positiveCustomersView;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("positiveCustomers");
                textView = null;
            }
            Intrinsics.checkNotNull(formattedPositive);
            textView.setText(highlight(positiveText, formattedPositive));

            negativeView = this.negativeCustomersView;
            if (negativeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("negativeCustomers");
            }
            Intrinsics.checkNotNull(formattedNegative);
            negativeView.setText(highlight(negativeText, formattedNegative));
        }
    }
}
