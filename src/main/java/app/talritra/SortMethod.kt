package app.talritra

/**
 * Order of the offers of a bound. The ordinal is what the offers request sends.
 */
enum class SortMethod {
    POPULAR,
    LOWEST_PRICE,
    HIGHEST_PRICE,
    NEW_ITEMS
}
