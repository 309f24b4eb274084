/*
 * Diffs shop entries in a list that mixes shop items and placeholders. Shops are identified by
 * seoId and compared by equals, and placeholders match one another. No state is kept, so the
 * single instance can be shared.
 */
package app.feed.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.home.ShopEntry;
import kotlin.jvm.internal.Intrinsics;

public final class LinkItemDiffCallback extends DiffUtil.ItemCallback<ShopEntry> {
   public static final LinkItemDiffCallback instance = new LinkItemDiffCallback();

   private LinkItemDiffCallback() {
   }

   /**
    * Only a pair of shop items is compared by equals; placeholders and mixed pairs count as
    * unchanged.
    */
   @Override
   public boolean areContentsTheSame(ShopEntry oldItem, ShopEntry newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return !(oldItem instanceof ShopEntry.ShopItem) || !(newItem instanceof ShopEntry.ShopItem) || Intrinsics.areEqual(oldItem, newItem);
   }

   /**
    * seoId is compared null-safely, so two shops with null seoIds also match. Placeholders match
    * each other, and a shop never matches a placeholder.
    */
   @Override
   public boolean areItemsTheSame(ShopEntry oldItem, ShopEntry newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean oldIsShop = oldItem instanceof ShopEntry.ShopItem;
      boolean sameShop = false;
      boolean defaultResult = false;
      if (oldIsShop && newItem instanceof ShopEntry.ShopItem) {
         if (Intrinsics.areEqual(((ShopEntry.ShopItem)oldItem).getShop().getSeoId(), ((ShopEntry.ShopItem)newItem).getShop().getSeoId())) {
            sameShop = true;
         }

         return sameShop;
      } else {
         boolean samePlaceholder = defaultResult;
         if (oldItem instanceof ShopEntry.Placeholder) {
            if (newItem instanceof ShopEntry.Placeholder) {
               samePlaceholder = true;
            }
         }

         return samePlaceholder;
      }
   }
}
