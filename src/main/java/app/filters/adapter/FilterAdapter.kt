/*
 * Flattens filter groups, stored sections and loose filters into one list of FilterItem rows for a
 * RecyclerView. It picks a layout for each kind of row and sends clicks back through the
 * constructor callbacks. Sections collected by addSections stay in sectionMap until clear is
 * called, and each updateGroup appends them after the group's own sections. Both update methods
 * build a fresh list, diff it against the current one with FilterDiffCallback, swap it in and then
 * dispatch the changes. Click handlers find the row by position and cast it to the kind that their
 * holder shows.
 */
package app.filters.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.setSafeClickListener
import app.res.LayoutIds
import gartetra.trendy.network.model.Filter
import gartetra.trendy.network.model.FilterGroup
import gartetra.trendy.network.model.FilterSection

/**
 * Adapter pro filtry.
 */
internal class FilterAdapter(
    context: Context,
    private val filterCallback: (Filter) -> Unit,
    private val categoryCallback: (Filter) -> Unit,
    private val chipItemCallback: (Filter) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Current rows. The list is only ever replaced as a whole, never changed in place, so the old
     * list can still be diffed against a new one.
     */
    private var items: List<FilterItem> = emptyList()
    /**
     * Filters grouped by section label, kept in first-insert order by the LinkedHashMap; the null
     * key collects filters from unlabelled sections.
     */
    private val sectionMap: MutableMap<String?, MutableList<Filter>> = LinkedHashMap()

    private fun createActiveTagsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_filter_active_tags, parent, false)
        return ActiveTagsViewHolder(view)
    }

    private fun createCategoryViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_filter_category, parent, false)
        val vh = CategoryViewHolder(view)

        // The listener receives the row position, and onCategoryClick casts that row to
        // CategoryItem; the cast holds because only category rows get this view type.
        setSafeClickListener(vh, listener = this::onCategoryClick)

        return vh
    }

    private fun onCategoryClick(position: Int) {
        val item = items[position] as FilterItem.CategoryItem
        categoryCallback.invoke(item.filter)
    }

    private fun createFilterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_filter, parent, false)
        val vh = FilterViewHolder(view)

        setSafeClickListener(vh, listener = this::onFilterClick)

        return vh
    }

    private fun onFilterClick(position: Int) {
        // Filter rows are DefaultItem rows whose tagType is not 32.
        val item = items[position] as FilterItem.DefaultItem
        filterCallback.invoke(item.filter)
    }

    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_filter_header, parent, false)
        return HeaderViewHolder(view)
    }

    private fun createTagViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIds.item_filter_tag, parent, false)
        val holder = TagViewHolder(view)
        setSafeClickListener(holder, listener = this::onTagClick)
        return holder
    }

    private fun onTagClick(position: Int) {
        // Tag rows are DefaultItem rows with tagType 32, and their clicks go to filterCallback
        // just like filter rows.
        val item = items[position] as FilterItem.DefaultItem
        filterCallback.invoke(item.filter)
    }

    /**
     * Builds one row for the given tag type. Selection is checked by filter id with a linear
     * contains. For example, tagType 7 with the filter's id in selectedFilterIds gives
     * DefaultItem(7, filter, true), while tagType -4 gives a CategoryItem with no selection flag.
     */
    private fun createItem(
        tagType: Int,
        filter: Filter,
        selectedFilterIds: List<String>
    ): FilterItem {
        // tag type -4 marks categories
        return if (tagType == -4) {
            FilterItem.CategoryItem(filter)
        } else {
            FilterItem.DefaultItem(tagType, filter, selectedFilterIds.contains(filter.id))
        }
    }

    /**
     * Přidá sekce.
     *
     * @param sections sekce
     */
    fun addSections(sections: List<FilterSection>) {
        for (section in sections) {
            // Sections with the same label are merged by appending their filters, so adding the
            // same section twice lists its filters twice.
            val filters = sectionMap[section.label] ?: ArrayList()
            filters.addAll(section.filters)
            sectionMap[section.label] = filters
        }
    }

    /**
     * Vymaže obsah.
     */
    fun clear() {
        // This drops only the stored sections; the rows on screen stay until the next update call.
        sectionMap.clear()
    }

    /**
     * Posílá změnu dat - skupiny.
     *
     * @param filterGroup    skupina
     * @param selectedFilterIds vybrané filtry
     * @param tags          tagy
     */
    fun updateGroup(
        filterGroup: FilterGroup,
        selectedFilterIds: List<String>,
        tags: Set<Filter>?
    ) {
        val items: MutableList<FilterItem> = ArrayList()
        // The active tags row always comes first, even when tags is null or empty, and its holder
        // then hides itself.
        items.add(FilterItem.ActiveTagsItem(tags))
        for (section in filterGroup.sections) {
            val label = section.label
            // Unlabelled sections get no header, so their filters follow the previous rows
            // directly.
            if (label != null) {
                items.add(FilterItem.HeaderItem(label))
            }
            for (filter in section.filters) {
                items.add(createItem(filterGroup.tagType, filter, selectedFilterIds))
            }
        }

        for ((key, value) in sectionMap) {
            // A stored label gets a header unless it equals the label of the group's first
            // section. A label that matches a later group section still gets a second header.
            if (key != null && filterGroup.sections.firstOrNull()?.label != key) {
                items.add(FilterItem.HeaderItem(key))
            }
            for (filter in value) {
                // Stored filters take the current group's tagType, not the type of the group they
                // were added with.
                items.add(createItem(filterGroup.tagType, filter, selectedFilterIds))
            }
        }

        // změnit obsah
        val result = DiffUtil.calculateDiff(FilterDiffCallback(this.items, items))
        // The diff is computed against the old list before the swap. The field is replaced before
        // dispatch, so getItemCount and any binds caused by the notifications see the new rows.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    /**
     * Posílá změnu dat - jednotlivých filtrů.
     *
     * @param tagType tag. typ obsahu
     * @param filters jednotlivé filtry
     * @param selectedFilterIds vybrané filtry
     */
    fun updateFilters(
        tagType: Int,
        filters: List<Filter>,
        selectedFilterIds: List<String>
    ) {
        // Unlike updateGroup, this shows only the given filters: there is no active tags row, no
        // headers and nothing from sectionMap.
        val items: MutableList<FilterItem> = ArrayList()
        for (filter in filters) {
            items.add(createItem(tagType, filter, selectedFilterIds))
        }

        // změnit obsah
        val result = DiffUtil.calculateDiff(FilterDiffCallback(this.items, items))
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type follows the row's class. DefaultItem rows split between the tag and filter
     * layouts by their tagType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        if (item is FilterItem.DefaultItem) {
            // tag type 32 is shown with the tag layout
            if (item.tagType == 32) {
                return VIEW_TYPE_TAG
            }
            return VIEW_TYPE_FILTER
        } else if (item is FilterItem.HeaderItem) {
            return VIEW_TYPE_HEADER
        } else if (item is FilterItem.CategoryItem) {
            return VIEW_TYPE_CATEGORY
        } else if (item is FilterItem.ActiveTagsItem) {
            return VIEW_TYPE_ACTIVE_TAGS
        }
        throw NoWhenBranchMatchedException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the same view types as onCreateViewHolder, so each holder cast matches the
        // holder created for that type.
        when (getItemViewType(position)) {
            VIEW_TYPE_FILTER -> (holder as FilterViewHolder).bind(items[position] as FilterItem.DefaultItem)
            VIEW_TYPE_HEADER -> (holder as HeaderViewHolder).bind(items[position] as FilterItem.HeaderItem)
            VIEW_TYPE_CATEGORY -> (holder as CategoryViewHolder).bind(items[position] as FilterItem.CategoryItem)
            VIEW_TYPE_ACTIVE_TAGS -> (holder as ActiveTagsViewHolder).bind(items[position] as FilterItem.ActiveTagsItem, chipItemCallback)
            VIEW_TYPE_TAG -> (holder as TagViewHolder).bind(items[position] as FilterItem.DefaultItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FILTER -> createFilterViewHolder(parent)
            VIEW_TYPE_HEADER -> createHeaderViewHolder(parent)
            VIEW_TYPE_CATEGORY -> createCategoryViewHolder(parent)
            VIEW_TYPE_ACTIVE_TAGS -> createActiveTagsViewHolder(parent)
            VIEW_TYPE_TAG -> createTagViewHolder(parent)
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    companion object {

        private const val VIEW_TYPE_FILTER = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_CATEGORY = 3
        private const val VIEW_TYPE_ACTIVE_TAGS = 4
        const val VIEW_TYPE_TAG = 5
    }
}
