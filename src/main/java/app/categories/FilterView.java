/*
 * Declares the callbacks a category-filter screen offers: listing categories, selecting a category
 * or option, clearing filters, loading and empty states, its screen name and a reset.
 */
package app.categories;

import app.presenter.HiddenItemsView;

import gartetra.trendy.network.model.FilterCategory;

import java.util.List;

public interface FilterView extends HiddenItemsView {
    void showCategories(List<FilterCategory> list);

    void selectCategory(FilterCategory category);

    void selectOption(FilterCategory category, String option);

    void clearFilters();

    void showLoading();

    void hideLoading();

    void showEmpty();

    String getScreenName();

    void reset();
}
