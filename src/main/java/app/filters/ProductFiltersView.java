package app.filters;

import app.presenter.HiddenItemsView;
import gartetra.trendy.model.ProductFiltersHolder;
import gartetra.trendy.network.model.FilterGroup;

import java.util.List;
import java.util.Set;

/**
 * Display contract for the filter screen. Implementers must also satisfy HiddenItemsView.
 */
public interface ProductFiltersView extends HiddenItemsView {
    void showFilters(ProductFiltersHolder productFiltersHolder);

    void showLoading();

    void hideLoading();

    /**
     * Raw List and Set types, so element types are not checked at compile time.
     */
    void showFilterGroup(FilterGroup filterGroup, List tags, Set selected);

    void showTitle(String title, ProductFiltersHolder productFiltersHolder);

    void setEnabled(boolean enabled);

    void showEmptyState();

    void showResults(int count, List items, List tags);

    void showSelection(List items, boolean flag);

    void setRefreshing(boolean refreshing);

    void showCount(long count, boolean flag);

    void showAppliedFilters(List filters, Integer position, List values);

    void setSearchVisible(boolean visible);

    void showError();
}
