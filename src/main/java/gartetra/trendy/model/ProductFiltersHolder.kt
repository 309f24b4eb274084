package gartetra.trendy.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import androidx.core.util.keyIterator
import androidx.core.util.valueIterator
import gartetra.trendy.network.model.ActiveFilterGroup
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterGroup

/**
 * Holds current filter state for product queries.
 *
 * Operates on tagType/Filter at the API boundary.
 * - addFilter(tagType, filter): routes by tagType (-2=sort, -1=price, -3=search, else multi-value)
 * - removeFilter(tagType, filter): removes exact filter
 * - containsFilter(tagType, filter): checks if filter is active
 * - clearTag(tagType): clears all filters for a group
 * - getFiltersForTag(tagType): returns Set<Filter> for a group
 * - toQueryParams(): converts to query parameters
 * - syncFromActiveGroups(): updates internal state from active filter groups
 */
class ProductFiltersHolder() : Cloneable, Parcelable {

    /** Category ID */
    var categoryId: Int? = null

    /** Absolute lower-bound price (null = not set) */
    var minPrice: Int? = -1
        set(value) {
            // Prevent consumers from resetting min price to "0", we want
            // it allowed to be only undefined(null) or set(>0) or omitted(-1)
            field = if (value == 0) field else value
        }

    /** Absolute upper-bound price (null = not set) */
    var maxPrice: Int? = -1
        set(value) {
            // As with minPrice, assigning 0 keeps the previous value.
            field = if (value == 0) field else value
        }

    /** Current sort order */
    private var sortOption: SortOption = defaultSortOption

    /** Non-price, non-sort filters organized by tagType. Each tagType can have multiple selected filters. */
    private var tagFilters = SparseArray<Set<Filter>>()

    var query: String? = null

    /** The search query under the name the list presenters use. */
    var searchQuery: String? by ::query

    /** When true, only promoted (sponsored) products are returned. */
    var promotedOnly = false

    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two must change
     * together.
     */
    constructor(parcel: Parcel) : this() {
        val hasCategoryId = parcel.readInt()
        categoryId = if (hasCategoryId != 0) parcel.readInt() else null
        minPrice = if (parcel.readInt() != 0) parcel.readInt() else null
        maxPrice = if (parcel.readInt() != 0) parcel.readInt() else null
        // Sort is stored by ordinal, so reordering SortOption entries changes what saved parcels
        // restore.
        sortOption = SortOption.values()[parcel.readInt()]
        val savedKeysCount = parcel.readInt()
        // All keys come first. The i-th filter array belongs to the i-th key.
        val savedKeys = IntArray(savedKeysCount).also(parcel::readIntArray)
        for (i in 0 until savedKeysCount) {
            val filters = parcel.readParcelableArray(Filter::class.java.classLoader)!!
                .toSet() as Set<Filter>
            tagFilters.put(savedKeys[i], filters)
        }
        query = parcel.readString()
        promotedOnly = parcel.readInt() == 1
    }

    // -- Public API --

    /**
     * Adds a [filter] to the group identified by [tagType].
     * Returns true if the filter was newly added or sort option changed.
     */
    fun addFilter(tagType: Int, filter: Filter): Boolean { return when (tagType) {
        -2 -> {
            // An unknown id gives null and leaves the sort unchanged.
            val newSort = SortOption.fromFilterId(filter.id)
            if (newSort != null && sortOption != newSort) {
                sortOption = newSort
                true
            } else false
        }
        -1 -> trimPriceRange(filter)
        else -> {
            // Duplicates are detected by id, not by full equality. Group sets are replaced with
            // new sets rather than mutated.
            if (containsFilter(tagType, filter)) return false
            tagFilters.put(tagType, if (tagFilters.indexOfKey(tagType) >= 0) {
                tagFilters[tagType] + filter
            } else setOf(filter))
            true
        }
    } }

    /**
     * Removes a [filter] from the group identified by [tagType].
     * Returns true if the filter was removed.
     */
    fun removeFilter(tagType: Int, filter: Filter): Boolean = when (tagType) {
        -2 -> false
        -1 -> removePriceRange(filter)
        else -> {
            val existing = tagFilters[tagType] ?: return false
            val updated = existing.toMutableSet()
            // Every filter with the same id is removed.
            val removed = updated.removeAll { matchesFilterId(filter, it) }
            // Empty groups are dropped, so only tags with selections remain as keys.
            if (updated.isNotEmpty()) tagFilters.put(tagType, updated)
            else tagFilters.remove(tagType)
            removed
        }
    }

    /**
     * Checks if a specific [filter] is active in the group identified by [tagType].
     */
    fun containsFilter(tagType: Int, filter: Filter): Boolean = when (tagType) {
        -2 -> sortOption == SortOption.fromFilterId(filter.id)
        -1 -> priceRangeContains(filter)
        else -> tagFilters[tagType]?.any { it.id == filter.id } ?: false
    }

    /**
     * Clears all filters for the group identified by [tagType].
     */
    fun clearTag(tagType: Int) {
        // Price clears to null, not -1. Sort (-2) has no tagFilters entry, so clearing it changes
        // nothing.
        when (tagType) {
            -1 -> {
                minPrice = null
                maxPrice = null
            }
            else -> tagFilters.remove(tagType)
        }
    }

    /**
     * Synchronizes internal state from the query result's active filter groups.
     * Reconciles temporary search-origin filters by finding them in real groups.
     */
    fun syncFromActiveGroups(activeFilters: List<ActiveFilterGroup>) {
        // Only search-origin filters (-3) need reconciling. Without them nothing happens.
        val searchFilters = tagFilters[-3] ?: return
        // Ids are collected first because removeFilter replaces the -3 set during the loop.
        val searchFilterIds = searchFilters.map { it.id }
        for (group in activeFilters) {
            for (filter in group.filters) {
                if (searchFilterIds.contains(filter.id)) {
                    // Moves the filter to the group activeFilters lists it under. Ids that appear
                    // in no group stay under -3.
                    removeFilter(-3, filter)
                    addFilter(group.tagType, filter)
                }
            }
        }
    }

    /**
     * Parses filter state from a URI.
     * All filter parameters are reconstructed into tagFilters.
     */
    fun parseFromUri(data: Uri) {
        // Only parameters present in the URI are applied, and other state keeps its current value.
        // Unknown names are ignored. A missing or non-numeric min/max price becomes -1, and 0 is
        // ignored by the setter.
        data.queryParameterNames.forEach { param ->
            when (param) {
                "categoryId" -> categoryId = data.getQueryParameter(param)?.toIntOrNull()
                "minPrice" -> minPrice = data.getQueryParameter(param)?.toIntOrNull() ?: -1
                "maxPrice" -> maxPrice = data.getQueryParameter(param)?.toIntOrNull() ?: -1
                "orderBy" -> {
                    // "order" is read only together with "orderBy" and is ignored on its own. A
                    // pair that SortOption.from does not match keeps the current sort.
                    val orderBy = data.getQueryParameter(param)?.toIntOrNull()
                    val order = data.getQueryParameter("order")?.toIntOrNull()
                    if (orderBy != null) {
                        SortOption.from(orderBy, order)?.let { sortOption = it }
                    }
                }
                "searchQuery" -> query = data.getQueryParameter(param)
                "promotedOnly" -> promotedOnly = data.getQueryParameter(param).toBoolean()
                "filters", "brands", "shops" -> {
                    // Parse all filter parameters into tagFilters as search filters.
                    val s = data.getQueryParameter(param)
                    // Each comma-separated id becomes a search filter (-3) until
                    // syncFromActiveGroups moves it.
                    s?.split(",")?.forEach { filterId ->
                        addSearchFilter(Filter(id = filterId))
                    }
                }
            }
        }
    }

    /**
     * Converts internal state to string query parameters.
     */
    fun toQueryParams(excludeTagType: Int? = null): Map<String, String> =
        mutableMapOf<String, String>().apply {
            categoryId?.let { put("categoryId", it.toString()) }
            // Both -1 and null leave the bound out.
            minPrice?.let { if (it != -1) put("minPrice", it.toString()) }
            maxPrice?.let { if (it != -1) put("maxPrice", it.toString()) }
            // All groups merge into one comma-joined "filters" value, walked in ascending tagType
            // order. For example, {3: {a, b}, 5: {c}} gives "a,b,c".
            val allFilters = mutableListOf<String>()
            val tagTypes = tagFilters.keyIterator()
            while (tagTypes.hasNext()) {
                val tagType = tagTypes.nextInt()
                // Lets a caller leave one group's own selection out.
                if (excludeTagType != null && tagType == excludeTagType) continue
                tagFilters[tagType].forEach { allFilters.add(it.id) }
            }
            if (allFilters.isNotEmpty()) {
                put("filters", allFilters.joinToString(","))
            }
            query?.let { put("searchQuery", it) }
            if (promotedOnly) put("promotedOnly", promotedOnly.toString())
            // Sort is always sent, even when it is the default.
            put("orderBy", sortOption.orderBy.toString())
            put("order", sortOption.order.toString())
        }

    /**
     * Adds a filter originating from a search suggestion.
     */
    fun addSearchFilter(filter: Filter): Boolean {
        // -3 is the temporary group for search-origin filters.
        return addFilter(-3, filter)
    }

    /** Removes all filters. */
    fun clearFilters() {
        // Prices reset to -1 (omitted), not null. categoryId and query are kept.
        minPrice = -1
        maxPrice = -1
        sortOption = defaultSortOption
        promotedOnly = false
        tagFilters.clear()
    }

    /** Returns the set of active filters for a given tagType. */
    fun getFiltersForTag(tagType: Int): Set<Filter> =
        tagFilters[tagType] ?: emptySet()

    /**
     * Returns filter IDs for a given FilterGroup.
     */
    fun getFilterIdsForGroup(filterGroup: FilterGroup): List<String> = when (filterGroup.tagType) {
        -2 -> filterGroup.sections.flatMap { it.filters }
            .filter { containsFilter(filterGroup.tagType, it) }
            .map { it.id }
        -1 -> filterGroup.sections.flatMap { it.filters }
            .filter { containsFilter(filterGroup.tagType, it) }
            .map { it.id }
        else -> tagFilters[filterGroup.tagType]?.map { it.id } ?: emptyList()
    }

    /** Whether any filters are active. */
    fun hasActiveFilters(): Boolean = countActiveFilters() > 0

    /**
     * Whether a specific tagType group has active filters.
     */
    fun isTagActive(tagType: Int): Boolean = when (tagType) {
        -2 -> sortOption != defaultSortOption
        -1 -> minPrice != null && minPrice != -1 || maxPrice != null && maxPrice != -1
        else -> tagFilters[tagType]?.isNotEmpty() == true
    }

    /**
     * The clone gets its own tagFilters SparseArray; the filter sets in it are never mutated, so
     * they are shared.
     */
    public override fun clone(): Any {
        return (super.clone() as ProductFiltersHolder).also { it.tagFilters = tagFilters.clone() }
    }

    // -- Helpers --

    private fun matchesFilterId(sourceFilter: Filter, candidate: Filter): Boolean =
        candidate.id == sourceFilter.id

    /**
     * True when the current bounds enclose the filter's range. For example, min 100 and max 500
     * contain "200-300" because 100 ≤ 200 and 500 ≥ 300. An open side of the filter matches only a
     * null bound, and when both bounds are null everything matches.
     */
    private fun priceRangeContains(filter: Filter): Boolean {
        val pRange = PriceRange.parse(filter.id)
        // Local copies allow smart casts of the mutable properties.
        val minPrice = minPrice
        val maxPrice = maxPrice
        if (minPrice == null && maxPrice == null) return true
        val minContained = if (pRange.start != null) minPrice == null || minPrice <= pRange.start
        else minPrice == null
        val maxContained = if (pRange.end != null) maxPrice == null || maxPrice >= pRange.end
        else maxPrice == null
        return minContained && maxContained
    }

    /**
     * Extends the price range: only updates minPrice/maxPrice if the suggested range
     * has wider bounds (lower start, higher end). A missing bound clears the price.
     */
    private fun trimPriceRange(filter: Filter): Boolean {
        // For example, min 200 and max -1 with "100-300" give min 100 and max 300. An open side
        // sets that bound to null, and this function never replaces a null bound. It always
        // reports a change.
        val pRange = PriceRange.parse(filter.id)

        val prevMinPrice = minPrice
        val prevMaxPrice = maxPrice

        if (pRange.start != null) {
            if (prevMinPrice != null && (prevMinPrice == -1 || pRange.start < prevMinPrice)) {
                minPrice = pRange.start
            }
        } else minPrice = null

        if (pRange.end != null) {
            if (prevMaxPrice != null && (prevMaxPrice == -1 || pRange.end > prevMaxPrice)) {
                maxPrice = pRange.end
            }
        } else maxPrice = null

        return true
    }

    /**
     * Removes a price range from the current bounds: a range matching both bounds
     * resets them, a range matching one bound moves it to the range's other end.
     */
    private fun removePriceRange(filter: Filter): Boolean {
        // With min 100 and max 500, "100-500" resets both to -1, "100-200" moves min to 200, and
        // "300-500" moves max to 300. An unmatched range replaces both bounds. It always returns
        // true.
        val pRange = PriceRange.parse(filter.id)
        val prevMinPrice = minPrice
        val prevMaxPrice = maxPrice
        val startMatches = if (pRange.start != null) prevMinPrice != null && pRange.start == prevMinPrice
        else prevMinPrice == null
        val endMatches = if (pRange.end != null) prevMaxPrice != null && pRange.end == prevMaxPrice
        else prevMaxPrice == null
        if (startMatches && endMatches) {
            minPrice = -1
            maxPrice = -1
        } else if (startMatches) {
            minPrice = pRange.end
        } else if (endMatches) {
            maxPrice = pRange.start
        } else {
            minPrice = pRange.start
            maxPrice = pRange.end
        }
        return true
    }

    private fun countActiveFilters(): Int {
        var tagFilterCount = 0
        // Each selected tag filter counts once.
        for (filters in tagFilters.valueIterator()) tagFilterCount += filters.size
        // Price counts at most once, and -1 and null both count as unset.
        val priceCount = if (minPrice != null && minPrice != -1 || maxPrice != null && maxPrice != -1) 1
        else 0
        val promotedOnlyCount = if (promotedOnly) 1 else 0
        val sortCount = if (sortOption != defaultSortOption) 1 else 0
        return tagFilterCount + priceCount + promotedOnlyCount + sortCount
    }

    // -- Parcelable --

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag (1 or 0) followed by its value, matching
        // the constructor's reads.
        if (categoryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryId!!)
        } else parcel.writeInt(0)
        if (minPrice != null) {
            parcel.writeInt(1)
            parcel.writeInt(minPrice!!)
        } else parcel.writeInt(0)
        if (maxPrice != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxPrice!!)
        } else parcel.writeInt(0)
        parcel.writeInt(sortOption.ordinal)
        val keys = IntArray(tagFilters.size()) { tagFilters.keyAt(it) }
        parcel.writeInt(keys.size)
        parcel.writeIntArray(keys)
        for (i in keys.indices) {
            // valueAt(i) pairs with keyAt(i), matching the keys written above.
            parcel.writeParcelableArray(tagFilters.valueAt(i).toTypedArray(), flags)
        }
        parcel.writeString(query)
        parcel.writeInt(if (promotedOnly) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Any sort other than this one counts as an active filter.
         */
        private val defaultSortOption = SortOption.POPULAR

        @Suppress("UNUSED")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductFiltersHolder> {
            override fun createFromParcel(parcel: Parcel): ProductFiltersHolder {
                return ProductFiltersHolder(parcel)
            }

            override fun newArray(size: Int): Array<ProductFiltersHolder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
