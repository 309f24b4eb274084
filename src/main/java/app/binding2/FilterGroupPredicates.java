package app.binding2;

import gartetra.trendy.network.model.FilterGroup;

/**
 * Predicates over FilterGroup.getTagType(). Tag type 32 is multi-valued yet neither selectable nor
 * filterable.
 */
public final class FilterGroupPredicates {
    public static final FilterGroupPredicates INSTANCE = new FilterGroupPredicates();

    private FilterGroupPredicates() {
    }

    public final boolean isSelectable(FilterGroup filterGroup) {
        H5.l_2.f(filterGroup, "filterGroup");
        // Excludes hidden groups (type 18) and type 32.
        return !INSTANCE.isHiddenGroup(filterGroup) && filterGroup.getTagType() != 32;
    }

    public final boolean isMultiValued(FilterGroup filterGroup) {
        H5.l_2.f(filterGroup, "filterGroup");
        int tagType = filterGroup.getTagType();
        return tagType == 2 || tagType == 14 || tagType == 32;
    }

    public final boolean isFilterable(FilterGroup filterGroup) {
        H5.l_2.f(filterGroup, "filterGroup");
        int tagType = filterGroup.getTagType();
        // Types -4, -2, -1, 18, 21 and 32 are not filterable; all others are.
        return (tagType == -4 || tagType == 18 || tagType == 21 || tagType == 32 || tagType == -2 || tagType == -1) ? false : true;
    }

    public final boolean isHiddenGroup(FilterGroup filterGroup) {
        H5.l_2.f(filterGroup, "filterGroup");
        return filterGroup.getTagType() == 18;
    }
}
