/*
 * Declares the calls a product filter screen must accept, on top of what HiddenItemsView requires.
 * They show filter groups, applied filters and result counts, and switch between loading,
 * refreshing, empty and error states.
 */
package app.filters;

import app.presenter.HiddenItemsView;
import gartetra.trendy.model.ProductFiltersHolder;
import gartetra.trendy.network.model.Filter;
import gartetra.trendy.network.model.FilterGroup;
import gartetra.trendy.network.model.FilterSection;

import java.util.List;
import java.util.Set;

public interface ProductFiltersView extends HiddenItemsView {
    void showFilters(ProductFiltersHolder productFiltersHolder);

    void showLoading();

    void hideLoading();

    /**
     * Receives one group together with its tag strings and the set of filters marked as selected.
     */
    void showFilterGroup(FilterGroup filterGroup, List<String> tags, Set<Filter> selected);

    void showTitle(String title, ProductFiltersHolder productFiltersHolder);

    void setEnabled(boolean enabled);

    void showEmptyState();

    void showResults(int count, List<Filter> items, List<String> tags);

    void showSelection(List<FilterSection> items, boolean flag);

    void setRefreshing(boolean refreshing);

    void showCount(long count, boolean flag);

    void showAppliedFilters(List<FilterGroup> filters, Integer position, List<Integer> values);

    void setSearchVisible(boolean visible);

    void showError();
}
