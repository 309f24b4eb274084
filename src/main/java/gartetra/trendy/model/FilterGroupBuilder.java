/*
 * Builds the ordered list of filter groups: a fixed sort group, then a category group if any
 * categories were given, then a price range group taken from an integer resource array, then
 * whatever groups the ProductFilters already carry. Every group built here holds exactly one
 * FilterSection with null for both leading arguments, and every filter gets a count of 0, except
 * category filters, which take the item count. The built groups use fixed ids (-2 sort, -4
 * category, -1 price).
 */
package gartetra.trendy.model;

import app.res.IntArrays;
import app.res.Strings;

import android.content.res.Resources;

import gartetra.trendy.network.model.Filter;
import gartetra.trendy.network.model.FilterCategory;
import gartetra.trendy.network.model.FilterGroup;
import gartetra.trendy.network.model.FilterSection;
import gartetra.trendy.network.model.ProductFilters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FilterGroupBuilder {
    private final ProductFilters filters;
    private final Resources res;
    private final List<FilterCategory> categories;

    public FilterGroupBuilder(ProductFilters filters, Resources res, List<FilterCategory> categories) {
        this.filters = filters;
        this.res = res;
        this.categories = categories;
    }

    /**
     * Options appear in a fixed order: popular, price high to low, price low to high, newest. Each
     * key is the SortOption's toString and each label is a string resource.
     */
    private FilterGroup buildSortGroup() {
        Filter filterPopular, filterPriceHighToLow, filterPriceLowToHigh, filterNewest;

        filterPopular = new Filter(
            SortOption.POPULAR.toString(),
            this.res.getString(Strings.sortPopular),
            0, null);

        filterPriceHighToLow = new Filter(
                SortOption.PRICEHIGHTOLOW.toString(),
                this.res.getString(Strings.sortPriceHighToLow),
                0, null);

        filterPriceLowToHigh = new Filter(
                SortOption.PRICELOWTOHIGH.toString(),
                this.res.getString(Strings.sortPriceLowToHigh),
                0, null);

        filterNewest = new Filter(
                SortOption.NEWEST.toString(),
                this.res.getString(Strings.sortNewest),
                0, null);

        List<Filter> sortFilters = CollectionsKt.listOf(filterPopular, filterPriceHighToLow, filterPriceLowToHigh, filterNewest);

        return new FilterGroup(
                -2,
                res.getString(Strings.sortTitle),
                CollectionsKt.listOf(new FilterSection(null, null, sortFilters)));
    }

    /**
     * Produces one more filter than there are bounds. For example, ranges [50, 100, 200] give "up
     * to 50", "50 to 100", "100 to 200" and "from 200", and [50] gives "up to 50" and "from 50".
     * An empty array gives an empty list, so the price group still appears but holds no filters.
     */
    private List<Filter> buildPriceRangeFilters() {
        int[] ranges = res.getIntArray(IntArrays.priceRanges);
        if (ranges.length == 0) {
            return CollectionsKt.emptyList();
        }
        List<Filter> list = new ArrayList<>();

        // one filter up to the first bound, one per pair of neighbouring bounds, one from the last bound
        list.add(new Filter(PriceRange.Companion.format(null, ranges[0]), this.res.getString(Strings.priceUpTo, ranges[0]), 0, null));
        // The loop body is only the next add, since there are no braces; the add below runs once
        // after the loop, despite its indentation, and builds the open-ended "from last bound"
        // filter.
        for (int i = 0, j = 1; j < ranges.length; i+=1, j+=1)
            list.add(new Filter(
                PriceRange.Companion.format(ranges[i], ranges[j]),
                this.res.getString(Strings.priceBetween, ranges[i], ranges[j]),
                0,
                null));
            list.add(new Filter(
                PriceRange.Companion.format(ranges[ranges.length - 1], null),
                this.res.getString(Strings.priceFrom, ranges[ranges.length - 1]),
                0,
                null
        ));
        return list;
    }

    private FilterGroup buildPriceRangeGroup() {
        return new FilterGroup(
                -1,
                res.getString(Strings.priceTitle),
                CollectionsKt.listOf(
                        new FilterSection(
                                null,
                                null,
                                buildPriceRangeFilters()
                        )
                )
        );
    }

    /**
     * Returns null when categories is null or empty, and buildFilterGroups then leaves the group
     * out. The list is presized to the category count, and each category id becomes the filter key
     * as a string.
     */
    private FilterGroup buildCategoryGroup() {
        List<Filter> filters = null;
        if (this.categories != null) {
            filters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.categories, 10));
            for (FilterCategory category : this.categories) {
                filters.add(new Filter(String.valueOf(category.getId()), category.getName(), category.getItemCount(), null));
            }
        }
        if (filters == null || filters.isEmpty())
            return null;
        return new FilterGroup(
                -4,
                res.getString(Strings.categoryTitle),
                CollectionsKt.listOf(new FilterSection(null, null, filters))
        );
    }

    /**
     * The order here is the order the groups appear in. The filters field must not be null,
     * because getFilterGroups is called on it without a check; a null group list from it just adds
     * nothing.
     */
    public final List<FilterGroup> buildFilterGroups() {
        ArrayList<FilterGroup> list = new ArrayList<>();
        FilterGroup group;

        list.add(this.buildSortGroup());
        if ((group = this.buildCategoryGroup()) != null)
            list.add(group);
        list.add(this.buildPriceRangeGroup());

        if (this.filters.getFilterGroups() != null)
            list.addAll(this.filters.getFilterGroups());
        return list;
    }
}
