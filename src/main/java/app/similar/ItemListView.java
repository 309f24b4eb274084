package app.similar;

import app.presenter.HiddenItemsView;
import app.result.ItemAction;

import gartetra.trendy.network.model.Item;

import java.util.List;

/**
 * Int arguments of removeItemAt, openSimilarProducts and updateItemAt are item ids.
 */
public interface ItemListView extends HiddenItemsView {
    void refreshItemLikeState(Item item);

    void showLoadingMore();

    void hideLoading();

    void refresh();

    void removeItemAt(int itemId);

    void openSimilarProducts(int itemId);

    void setItems(List<Item> items);

    void showEmptyState();

    void hideLoadingMore();

    void showItemDetail(Item item);

    void showLoading();

    /** Shows a short notice with the given text. */
    void showMessage(int messageResId);

    void showProgress(int i);

    void updateItemAt(int itemId, ItemAction itemAction);
}
