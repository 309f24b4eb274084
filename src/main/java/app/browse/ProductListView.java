/*
 * Contract for a paged, filterable product list. It covers first-page and load-more progress,
 * empty and no-result states, a filter bar and filter screen, a size strip and rows of similar
 * items. DefaultImpls holds the Kotlin default-argument bridge for hideProduct, so Java callers
 * can have removeCarousel default to true.
 */
package app.browse;

import gartetra.trendy.model.ProductFiltersHolder;
import gartetra.trendy.network.model.FilterCategory;
import gartetra.trendy.network.model.FilterGroup;
import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ProductFilters;

import app.presenter.HiddenItemsView;
import app.result.ItemAction;
import app.ui2.SizeFilter;

import java.util.List;

public interface ProductListView extends HiddenItemsView {

    void openFilterScreen(int groupPosition, ProductFilters productFilters, ProductFiltersHolder productFiltersHolder, List<FilterCategory> list);
    /**
     * Reached with removeCarousel forced to true when called through
     * DefaultImpls.hideProductDefault with bit 2 of the mask set.
     */
    void hideProduct(int itemId, boolean removeCarousel);
    void showLoadingMore();
    void resetList();
    void showList();
    void openSimilarProducts(int itemId);
    void clearChosenFilters();
    void hideLoadingMore();
    void showNotice(int messageResId);
    void showSizeStrip(SizeFilter sizeFilter);
    void refreshItemLikeState(Item item);
    void showItems(List<Item> list);
    void showErrorState();
    void reloadProducts();
    void showItemDetail(Item item);
    void updateItemStatus(int itemId, ItemAction itemAction);
    void clearItems();
    void showEmptySearch();
    void showFirstPageProgress();
    void showNoResults();
    void showFilterBar(List<FilterGroup> list, ProductFiltersHolder productFiltersHolder);
    void showSimilarItems(int itemId, List<Item> list);

    /**
     * Static helper in Kotlin's default-argument form: the mask marks omitted arguments and the
     * handler must be null.
     */
    public static abstract class DefaultImpls {
        // Bit 2 of the mask means the boolean argument takes its default of true
        public static void hideProductDefault(ProductListView productListView, int itemId, boolean removeCarousel, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this target rejects by
            // throwing.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hideProduct");
            }
            // Example: mask 2 calls hideProduct(itemId, true) whatever removeCarousel is, while mask 0 passes removeCarousel
            // through.
            productListView.hideProduct(itemId, (mask & 2) != 0 ? true : removeCarousel);
        }
    }
}
