/*
 * Classifies a FilterGroup by its tag type alone, each test checking a fixed set of numeric codes.
 * The tests overlap. Tag type 18 is hidden, so it is also neither selectable nor filterable. Tag
 * type 32 counts as multi-valued, yet it is neither selectable nor filterable.
 */
package app.binding2;

import gartetra.trendy.network.model.FilterGroup;

public final class FilterGroupPredicates {
    public static final FilterGroupPredicates INSTANCE = new FilterGroupPredicates();

    private FilterGroupPredicates() {
    }

    public static boolean isSelectable(FilterGroup filterGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterGroup, "filterGroup");
        return !INSTANCE.isHiddenGroup(filterGroup) && filterGroup.getTagType() != 32;
    }

    public static boolean isMultiValued(FilterGroup filterGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterGroup, "filterGroup");
        int tagType = filterGroup.getTagType();
        return tagType == 2 || tagType == 14 || tagType == 32;
    }

    /**
     * Returns false for -4, -2, -1, 18, 21 and 32, and true for every other tag type, including
     * any not named anywhere in this class.
     */
    public static boolean isFilterable(FilterGroup filterGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterGroup, "filterGroup");
        int tagType = filterGroup.getTagType();
        return (tagType == -4 || tagType == 18 || tagType == 21 || tagType == 32 || tagType == -2 || tagType == -1) ? false : true;
    }

    public static boolean isHiddenGroup(FilterGroup filterGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterGroup, "filterGroup");
        return filterGroup.getTagType() == 18;
    }
}
