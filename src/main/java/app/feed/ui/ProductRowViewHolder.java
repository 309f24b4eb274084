/*
 * Binds one homepage product row: a header, two text lines with placeholder views, and a nested
 * horizontal list of products and vouchers. The constructor configures the nested list once and
 * attaches a recycled-view pool passed in by the caller. Each bind sets a scroll-state key,
 * chooses between texts and placeholders, and installs a fresh adapter whose click events go to
 * the caller's callbacks.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filters.sizes.ProductsController;
import app.home.HalfSpacingDecoration;
import app.home.ProductsHomepageRow;
import app.home.ScrollStateRestorer;
import app.res.DimenResources;
import app.res.ViewIds;
import app.result.ItemAction;
import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ProductsHomepageBox;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductRowViewHolder extends BaseProductRowViewHolder {
   private final TextView headerView;
   private final View soldOutView;
   private final View emptyView;
   private final TextView subtitleView;
   private final TextView titleView;

   /**
    * The recycledViewPool comes from the caller, so product cells can be reused by any other list
    * that is given the same pool.
    */
   public ProductRowViewHolder(View view, RecyclerView.RecycledViewPool recycledViewPool, ScrollStateRestorer listStateManager) {
      super(listStateManager, view);
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(recycledViewPool, "recycledViewPool");
      Intrinsics.checkNotNullParameter(listStateManager, "listStateManager");
      View found = view.findViewById(ViewIds.rowHeader);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.headerView = (TextView)found;
      found = view.findViewById(ViewIds.rowTitle);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.titleView = (TextView)found;
      found = view.findViewById(ViewIds.rowSubtitle);
      Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
      this.subtitleView = (TextView)found;
      View placeholder = view.findViewById(ViewIds.rowTitlePlaceholder);
      Intrinsics.checkNotNullExpressionValue(placeholder, "findViewById(...)");
      this.emptyView = placeholder;
      placeholder = view.findViewById(ViewIds.rowSubtitlePlaceholder);
      Intrinsics.checkNotNullExpressionValue(placeholder, "findViewById(...)");
      this.soldOutView = placeholder;
      // Orientation 0 is horizontal. Recycling children on detach returns the cells to the pool
      // when this row is detached.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.itemView.getContext(), 0, false);
      layoutManager.setRecycleChildrenOnDetach(true);
      this.getRecyclerView().setLayoutManager(layoutManager);
      // With nested scrolling off, the row's horizontal scrolling is not dispatched as nested
      // scroll to the outer list.
      this.getRecyclerView().setNestedScrollingEnabled(false);
      this.getRecyclerView().setRecycledViewPool(recycledViewPool);
      // The same pixel spacing feeds both the decoration and the list's spacing setting, so the
      // two stay in agreement.
      int spacing = this.itemView.getResources().getDimensionPixelSize(DimenResources.itemSpacing);
      this.getRecyclerView().addItemDecoration(new HalfSpacingDecoration(spacing));
      this.getRecyclerView().setMinimumItemWidth(this.itemView.getResources().getDimensionPixelSize(DimenResources.minItemWidth));
      this.getRecyclerView().setHeightRatio(1.9751244F);
      this.getRecyclerView().setSpacingBetweenItems(spacing);
   }

   public final void bind(ProductsHomepageRow row, Function2<? super Item, ? super ItemAction, Unit> onItemLikeAction, Function1<? super Item, Unit> onItemClick, Function1<? super Item, Unit> onSoldoutButtonItemClick, Function1<? super ProductsHomepageBox.VoucherMetaData, Unit> voucherButtonListener) {
      Intrinsics.checkNotNullParameter(row, "row");
      Intrinsics.checkNotNullParameter(onItemLikeAction, "onItemLikeAction");
      Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
      Intrinsics.checkNotNullParameter(onSoldoutButtonItemClick, "onSoldoutButtonItemClick");
      Intrinsics.checkNotNullParameter(voucherButtonListener, "voucherButtonListener");
      // The key depends only on the view type; view type 3 gives row-products-3, so rows sharing a
      // view type share one key.
      this.setStateKey("row-products-" + row.getViewType());
      this.titleView.setText(row.getSubtitle());
      TextView subtitle = this.subtitleView;
      String title = row.getTitle();
      boolean titleBlank;
      // Null, empty and whitespace-only titles all count as blank; visibility 8 is GONE and 0 is
      // VISIBLE.
      if (title != null && !StringsKt.isBlank(title)) {
         titleBlank = false;
      } else {
         titleBlank = true;
      }

      subtitle.setVisibility(titleBlank ? 8 : 0);
      this.subtitleView.setText(row.getTitle());
      // Without any texts the placeholders are shown instead of the title views
      boolean noTexts = false;
      // Only two nulls count as no texts. An empty subtitle with a null title leaves the
      // placeholders hidden and the text views shown.
      if (row.getSubtitle() == null) {
         if (row.getTitle() == null) {
            noTexts = true;
         }
      }

      this.emptyView.setVisibility(noTexts ? 0 : 8);
      this.soldOutView.setVisibility(noTexts ? 0 : 8);
      // These run after the blank-title check, so the final visibility of both text views follows
      // noTexts.
      this.titleView.setVisibility(noTexts ^ true ? 0 : 8);
      this.subtitleView.setVisibility(noTexts ^ true ? 0 : 8);
      // A new adapter is created on every bind, so items and listeners from the previous bind are
      // dropped and submitList starts from an empty list.
      VouchersAdapter adapter = new VouchersAdapter();
      this.getRecyclerView().setAdapter(adapter);
      adapter.setOnVoucherClick(voucherButtonListener);
      // Each callback drops the position and forwards only the item; holder clicks go to the
      // sold-out callback.
      adapter.setEventHandler(new ProductsController.ItemClickListener() {
         @Override
         public void onItemActionRequested(Item item, int position, ItemAction action) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(action, "action");
            onItemLikeAction.invoke(item, action);
         }

         @Override
         public void onItemClick(Item item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            onItemClick.invoke(item);
         }

         @Override
         public void onItemHolderClick(Item item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            onSoldoutButtonItemClick.invoke(item);
         }
      });
      adapter.submitList(row.getItems());
      // The header is shown only when the row has a non-blank link.
      String link = row.getLink();
      boolean linkBlank;
      if (link != null && !StringsKt.isBlank(link)) {
         linkBlank = false;
      } else {
         linkBlank = true;
      }

      this.headerView.setVisibility(linkBlank ? 8 : 0);
   }

   /**
    * Exposed so the caller can attach handling to the header, which bind only shows or hides.
    */
   public final TextView getHeaderView() {
      return this.headerView;
   }
}
