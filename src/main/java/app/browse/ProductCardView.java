package app.browse;

import gartetra.trendy.network.model.Item;

import app.presenter.HiddenItemsView;
import app.result.ItemAction;

import java.util.List;

/**
 * Shares removeItemAt, updateItemStatus and clearItems with ProductListView, with the same
 * signatures.
 */
public interface ProductCardView extends HiddenItemsView {
    void showSuggestions(List<Item> list);

    void showLoading();

    void hideLoading();

    void onItemClick(Item item);

    void onItemFavorite(Item item);

    void onPositionChanged(int i2);

    void onScrollToPosition(int i2);

    void updateItemStatus(int i2, ItemAction itemAction);

    void onRetry();

    void removeItemAt(int i2);

    void clearItems();
}
