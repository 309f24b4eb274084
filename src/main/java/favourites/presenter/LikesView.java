package favourites.presenter;

import app.presenter.HiddenItemsView;
import gartetra.trendy.network.model.Item;

import java.util.List;

/**
 * removeItem takes an item index, and showTabPosition takes a tab position.
 */
public interface LikesView extends HiddenItemsView {
    void clearItems();

    void hideEmptyState();

    void hideError();

    void hideLoading();

    void refreshItems();

    void removeItem(int i);

    void scrollToTop();

    void showEmptyState();

    void showError();

    void showItem(Item item);

    void showItems(List<Item> list);

    void showLoading();

    void showTabPosition(int i);
}
