package app.filters.adapter

import gartetra.trendy.network.model.Filter

/**
 * Items zobrazované v seznamu filtrů.
 */
internal sealed class FilterItem {

    /**
     * Item kategorie.
     */
    data class CategoryItem(val filter: Filter) : FilterItem()

    /**
     * Obecný item.
     */
    data class DefaultItem(val tagType: Int, val filter: Filter, val selected: Boolean) :
        FilterItem()

    /**
     * Vodící štítek ve skupině.
     */
    data class HeaderItem(val label: String) : FilterItem()

    /**
     * Item aktivních tagů.
     */
    data class ActiveTagsItem(val tags: Set<Filter>?) : FilterItem()
}
