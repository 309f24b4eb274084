/*
 * Binds one FilterCategory to a row with a title and an optional count. The constructor resolves
 * both TextViews once. bind makes the title bold and recolours it when the category's name matches
 * the sale-name string, and shows the count only when it is positive.
 */
package app.filter.categories;

import theme.ColorIds;

import app.res.MessageType;
import app.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import gartetra.trendy.network.model.FilterCategory;

import java.text.NumberFormat;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

  private final TextView titleView;
  private final TextView countView;

  public CategoryViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
    View found = view.findViewById(ViewIds.ITEM_TITLE);
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
    this.titleView = (TextView)found;
    found = view.findViewById(ViewIds.ITEM_COUNT);
    Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
    this.countView = (TextView)found;
  }

  public final void bind(FilterCategory category) {
    Intrinsics.checkNotNullParameter(category, "category");
    Resources resources = this.itemView.getContext().getResources();
    // Highlighting is an exact match against the localized sale-name string, so it follows the
    // device language.
    boolean isHighlighted = Intrinsics.areEqual(resources.getString(MessageType.CATEGORY_SALE_NAME), category.getName());
    int colorRes;
    if (isHighlighted) {
      colorRes = ColorIds.c;
    } else {
      colorRes = ColorIds.g;
    }

    SpannableString title = new SpannableString(category.getName());
    if (isHighlighted) {
      // StyleSpan(1) is Typeface.BOLD and 33 is SPAN_EXCLUSIVE_EXCLUSIVE, covering the whole name.
      title.setSpan(new StyleSpan(1), 0, title.length(), 33);
    }

    this.titleView.setText(title);
    TextView titleView = this.titleView;
    titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), colorRes));

    int visibility;
    if (category.getItemCount() > 0) {
      // 0 is View.VISIBLE and 8 is View.GONE; a zero or negative count hides the view.
      visibility = 0;
    } else {
      visibility = 8;
    }

    this.countView.setVisibility(visibility);

    if (this.countView.getVisibility() == 0) {
      // Formatted with the default locale, so 1234 becomes "1,234" in an English locale; the text
      // is rewritten only while the view is shown.
      String formattedCount = NumberFormat.getInstance().format(Integer.valueOf(category.getItemCount()));
      this.countView.setText(resources.getString(MessageType.CATEGORY_ITEM_COUNT, formattedCount));
    }

  }
}
