/*
 * Pairs a product filter set with an optional title for list screens.
 */
package app.home

import gartetra.trendy.model.ProductFiltersHolder

data class CategoryData(
    val filters: ProductFiltersHolder,
    val title: String? = null
)
