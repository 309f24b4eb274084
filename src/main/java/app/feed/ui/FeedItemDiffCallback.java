/*
 * Tells DiffUtil how homepage feed entries relate between two list snapshots. Rows are matched by
 * view type and compared by equals, top-category entries match each other, and footers match only
 * footers. A row whose texts are equal gets payload 1. The callback keeps no state, so one shared
 * instance serves every caller.
 */
package app.feed.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemDiffCallback extends DiffUtil.ItemCallback<HomepageListItem> {
   /**
    * Stateless, so this single instance can be shared by every adapter that diffs these items.
    */
   public static final FeedItemDiffCallback instance = new FeedItemDiffCallback();

   private FeedItemDiffCallback() {
   }

   /**
    * Only rows and top-category entries are compared by equals; any other pairing, footers
    * included, is reported as unchanged.
    */
   @Override
   public boolean areContentsTheSame(HomepageListItem oldItem, HomepageListItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      if (oldItem instanceof HomepageListItem.RowItem && newItem instanceof HomepageListItem.RowItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      } else if (oldItem instanceof HomepageListItem.TopCategories && newItem instanceof HomepageListItem.TopCategories) {
         return Intrinsics.areEqual(oldItem, newItem);
      } else {
         if (oldItem instanceof HomepageListItem.Footer) {
            boolean bothFooters = newItem instanceof HomepageListItem.Footer;
         }
         return true;
      }
   }

   /**
    * Two rows are the same item when their view types are equal, so a row whose items change but
    * whose view type stays is updated in place rather than removed and reinserted. Any two
    * top-category entries match, two footers match, and mixed kinds never do.
    */
   @Override
   public boolean areItemsTheSame(HomepageListItem oldItem, HomepageListItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      boolean oldIsRow = oldItem instanceof HomepageListItem.RowItem;
      boolean defaultResult = false;
      boolean sameRow = false;
      boolean sameFooter = false;
      if (oldIsRow && newItem instanceof HomepageListItem.RowItem) {
         sameRow = defaultResult;
         if (((HomepageListItem.RowItem)oldItem).getRow().getViewType() == ((HomepageListItem.RowItem)newItem).getRow().getViewType()) {
            sameRow = true;
         }

         return sameRow;
      } else if (oldItem instanceof HomepageListItem.TopCategories && newItem instanceof HomepageListItem.TopCategories) {
         return true;
      } else {
         sameFooter = sameRow;
         if (oldItem instanceof HomepageListItem.Footer) {
            sameFooter = sameRow;
            if (newItem instanceof HomepageListItem.Footer) {
               sameFooter = true;
            }
         }

         return sameFooter;
      }
   }

   /**
    * DiffUtil asks for a payload only for pairs already judged the same item with changed
    * contents. When the texts are equal the result is 1; otherwise the base class returns null,
    * which means a full rebind.
    */
   @Override
   public Object getChangePayload(HomepageListItem oldItem, HomepageListItem newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      // Payload 1: the row's title and subtitle did not change
      return oldItem instanceof HomepageListItem.RowItem && newItem instanceof HomepageListItem.RowItem && Intrinsics.areEqual(((HomepageListItem.RowItem)oldItem).getRow().getSubtitle(), ((HomepageListItem.RowItem)newItem).getRow().getSubtitle()) && Intrinsics.areEqual(((HomepageListItem.RowItem)oldItem).getRow().getTitle(), ((HomepageListItem.RowItem)newItem).getRow().getTitle()) ? 1 : super.getChangePayload(oldItem, newItem);
   }
}
