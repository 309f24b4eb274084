package gartetra.trendy.model

/**
 * Sort order of a product list, as the server takes it: [orderBy] 0 popularity, 1 price, 2 newest;
 * [order] 0 ascending, 1 descending. A sort filter's id is the option's name.
 */
enum class SortOption(val orderBy: Int, val order: Int) {
    POPULAR(0, 1),
    PRICEHIGHTOLOW(1, 1),
    PRICELOWTOHIGH(1, 0),
    NEWEST(2, 1);

    companion object {
        /** The option whose name is [id], or null for an id that names none. */
        fun fromFilterId(id: String): SortOption? = values().firstOrNull { it.name == id }

        /** The option with these server values; a missing [order] matches the first with [orderBy]. */
        fun from(orderBy: Int, order: Int?): SortOption? =
            values().firstOrNull { it.orderBy == orderBy && (order == null || it.order == order) }
    }
}
