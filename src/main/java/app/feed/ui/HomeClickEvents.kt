package app.feed.ui

/**
 * The tiles of the homepage's top row. A category tile opens a root category and a brand segment
 * tile the brands of a segment; [categoryId] and [segmentId] are integer resources, [image] a
 * drawable and [title] a string resource.
 */
sealed class HomeClickEvents {
    data class CategoryNavItem(val categoryId: Int, val image: Int, val title: Int) : HomeClickEvents()
    object BrandsNavItem : HomeClickEvents()
    object SaleNavItem : HomeClickEvents()
    data class BrandSegmentClick(val segmentId: Int, val image: Int, val title: Int) : HomeClickEvents()
}
