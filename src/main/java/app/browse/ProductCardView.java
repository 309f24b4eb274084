/*
 * Contract a presenter drives for a product card screen: item list, loading state, messages by
 * resource id, per-item hide and status updates, and an error state.
 */
package app.browse;

import gartetra.trendy.network.model.Item;

import app.presenter.HiddenItemsView;
import app.result.ItemAction;

import java.util.List;

/**
 * Shares openSimilarProducts, updateItemStatus and showList with ProductListView, with the same
 * signatures.
 */
public interface ProductCardView extends HiddenItemsView {
    void showItems(List<Item> list);

    void showLoading();

    void hideLoading();

    void refreshItemLikeState(Item item);

    void showItemDetail(Item item);

    void showMessage(int messageResId);

    /**
     * Takes only the item id; ProductListView's hideProduct adds a carousel flag.
     */
    void hideProduct(int itemId);

    void updateItemStatus(int itemId, ItemAction itemAction);

    void showErrorState();

    void openSimilarProducts(int itemId);

    void showList();
}
