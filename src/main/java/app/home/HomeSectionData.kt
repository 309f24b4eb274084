/*
 * Requires a title, an optional subtitle and a view type from each subclass.
 */
package app.home

abstract class HomeSectionData {
    abstract val title: String
    abstract val subtitle: String?
    abstract val viewType: Int
}
