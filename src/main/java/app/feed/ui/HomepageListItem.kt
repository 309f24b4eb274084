/*
 * Three kinds of homepage list entries: a content row, top categories, and the footer.
 */
package app.feed.ui

import app.home.HomeSectionData

sealed class HomepageListItem {
    data class RowItem(val row: HomeSectionData) : HomepageListItem()

    data class TopCategories(val items: List<HomeClickEvents>) : HomepageListItem()

    object Footer : HomepageListItem()
}
