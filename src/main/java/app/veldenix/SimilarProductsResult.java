/*
 * Immutable pair of an item id and the list of items similar to it, compared by value.
 */
package app.veldenix;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import gartetra.trendy.network.model.Item;

public final class SimilarProductsResult {

  private final int itemId;

  private final List similarItems;

  public SimilarProductsResult(int itemId, List similarItems) {
    Intrinsics.checkNotNullParameter(similarItems, "similarItems");

    this.itemId = itemId;
    // Stores the caller's list reference as is, so getSimilarItems returns that same list.
    this.similarItems = similarItems;
  }

  public final int getItemId() {
    return this.itemId;
  }

  public final List<Item> getSimilarItems() {
    return this.similarItems;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof SimilarProductsResult)) {
      return false;
    } else {
      SimilarProductsResult otherResult = (SimilarProductsResult) other;
      if (this.itemId != otherResult.itemId) {
        return false;
      } else {
        // Equal ids alone are not enough; the lists must also be equal element by element.
        return Intrinsics.areEqual(this.similarItems, otherResult.similarItems);
      }
    }
  }

  @Override
  public int hashCode() {
    // Combines both fields in line with equals; for example, id 2 and a list hash of 5 give 2 * 31
    // + 5 = 67.
    return this.itemId * 31 + this.similarItems.hashCode();
  }

  @Override
  public String toString() {
    return "GetSimilarProductsToItemResult(itemId=" + this.itemId + ", similarItems=" + this.similarItems + ")";
  }
}
