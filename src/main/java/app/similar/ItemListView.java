package app.similar;

import app.presenter.HiddenItemsView;
import app.result.ItemAction;

import gartetra.trendy.network.model.Item;

import java.util.List;

/**
 * Int arguments of removeItemAt, scrollToPosition and updateItemAt are list positions.
 */
public interface ItemListView extends HiddenItemsView {
    void addItem(Item item);

    void clearItems();

    void hideLoading();

    void refresh();

    void removeItemAt(int i);

    void scrollToPosition(int i);

    void setItems(List<Item> items);

    void showEmptyState();

    void showError();

    void showItemDetail(Item item);

    void showLoading();

    /** Shows a short notice with the given text. */
    void showMessage(int messageResId);

    void showProgress(int i);

    void updateItemAt(int i, ItemAction itemAction);
}
