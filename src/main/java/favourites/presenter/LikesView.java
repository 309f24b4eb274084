/*
 * Lists the callbacks a likes screen implements. These cover its progress, load-more, empty and
 * error states, showing or removing items, and navigation to item detail, similar products or the
 * home tab.
 */
package favourites.presenter;

import app.presenter.HiddenItemsView;
import gartetra.trendy.network.model.Item;

import java.util.List;

/**
 * removeItem and openSimilarProducts take an item id.
 */
public interface LikesView extends HiddenItemsView {
    void hideEmptyState();

    void showEmptyState();

    void hideProgress();

    void hideLoadingMore();

    void showErrorState();

    void openSimilarProducts(int itemId);

    void showLoadingMore();

    void allowNextPage();

    void showProgress();

    void showItemDetail(Item item);

    void showItems(List<Item> list);

    void openHomeTab();

    void removeItem(int itemId);
}
