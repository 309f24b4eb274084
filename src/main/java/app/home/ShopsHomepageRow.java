/*
 * Value holder for one homepage section: an int id that doubles as the view type, an optional
 * title, subtitle and link, and a required item list. All fields are final. equals, hashCode and
 * toString take in all five fields, so rows built from equal data are equal and hash alike.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShopsHomepageRow extends HomeSectionData {
   private final int id;
   private final String title;
   private final String subtitle;
   private final String link;
   private final List items;

   public ShopsHomepageRow(int id, String title, String subtitle, String link, List items) {
      // Only the list is null-checked. The three strings may be null, and equals and hashCode
      // treat null as a distinct value.
      Intrinsics.checkNotNullParameter(items, "items");
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.link = link;
      this.items = items;
   }

   @Override
   public int getViewType() {
      // Returning the id means two rows with different ids get different view types even with the
      // same content.
      return this.id;
   }

   @Override
   public String getSubtitle() {
      return this.subtitle;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   public final List getItems() {
      return this.items;
   }

   public String getLink() {
      return this.link;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShopsHomepageRow)) {
         return false;
      } else {
         ShopsHomepageRow row = (ShopsHomepageRow)other;
         if (this.id != row.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.title, row.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.subtitle, row.subtitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link, row.link)) {
            return false;
         } else {
            // Compared last, with List equality, so items must match element by element in the
            // same order.
            return Intrinsics.areEqual(this.items, row.items);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds id, title, subtitle, link and items with multiplier 31, and null strings add 0. For
      // id 1, null strings and an empty list (hash 1): 31, 961, 29791, then 29791 * 31 + 1 =
      // 923522. Large values wrap on int overflow.
      int hash = this.id * 31;
      String title = this.title;
      hash = (hash + (title == null ? 0 : title.hashCode())) * 31;
      String subtitle = this.subtitle;
      hash = (hash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
      String link = this.link;
      return (hash + (link != null ? link.hashCode() : 0)) * 31 + this.items.hashCode();
   }

   @Override
   public String toString() {
      return "ShopsHomepageRow(id=" + this.id + ", title=" + this.title + ", subtitle=" + this.subtitle + ", link=" + this.link + ", items=" + this.items + ")";
   }
}
