/*
 * Diffs the entries of a product row whose list mixes products and vouchers. Products are
 * identified by item id, and both products and vouchers are compared by equals within their own
 * kind. A pair where only a like or dislike flag differs is reported with payload 100.
 */
package app.feed.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.home.HomeEntry;
import kotlin.jvm.internal.Intrinsics;

public final class ProductRowDiffCallback extends DiffUtil.ItemCallback<HomeEntry> {
   public static final ProductRowDiffCallback instance = new ProductRowDiffCallback();

   private ProductRowDiffCallback() {
   }

   /**
    * Products and vouchers are compared by equals within their kind; every other pairing is
    * treated as unchanged.
    */
   @Override
   public boolean areContentsTheSame(HomeEntry oldItem, HomeEntry newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      if (oldItem instanceof HomeEntry.ProductItem && newItem instanceof HomeEntry.ProductItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      } else {
         return !(oldItem instanceof HomeEntry.VoucherItem) || !(newItem instanceof HomeEntry.VoucherItem) || Intrinsics.areEqual(oldItem, newItem);
      }
   }

   /**
    * A product matches another product with an equal item id. For any other entries the runtime
    * class alone decides, so two vouchers always match as items and are then compared in
    * areContentsTheSame.
    */
   @Override
   public boolean areItemsTheSame(HomeEntry oldItem, HomeEntry newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean oldIsProduct = oldItem instanceof HomeEntry.ProductItem;
      boolean defaultResult = false;
      boolean same = false;
      if (oldIsProduct && newItem instanceof HomeEntry.ProductItem) {
         if (((HomeEntry.ProductItem)oldItem).getItem().getItemId() == ((HomeEntry.ProductItem)newItem).getItem().getItemId()) {
            same = true;
         }

         return same;
      } else {
         same = defaultResult;
         if (oldItem.getClass() == newItem.getClass()) {
            same = true;
         }

         return same;
      }
   }

   /**
    * Example: a product with the same item id whose liked flag goes from false to true yields 100.
    * If both flags are unchanged but other item data differs, the base class returns null instead.
    */
   @Override
   public Object getChangePayload(HomeEntry oldItem, HomeEntry newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Payload 100: only the like or dislike state changed
      return oldItem instanceof HomeEntry.ProductItem && newItem instanceof HomeEntry.ProductItem
            && (
               ((HomeEntry.ProductItem)oldItem).getItem().isLiked() != ((HomeEntry.ProductItem)newItem).getItem().isLiked()
                  || ((HomeEntry.ProductItem)oldItem).getItem().isDisliked() != ((HomeEntry.ProductItem)newItem).getItem().isDisliked()
            )
         ? 100
         : super.getChangePayload(oldItem, newItem);
   }
}
