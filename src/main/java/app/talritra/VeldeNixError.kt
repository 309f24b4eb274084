package app.talritra

/**
 * Why the visual search results screen shows its error layout.
 */
enum class VeldeNixError {
    /** The bounds of the image could not be loaded. */
    BOUNDS_ERROR,

    /** The selected bound has no products. */
    NO_PRODUCTS,

    /** The server has switched visual search off (HTTP 410). */
    DISABLED_VS,

    /** The products of the selected bound could not be loaded; they can be retried. */
    PRODUCTS_ERROR,

    /** The photo could not be uploaded. */
    UPLOAD_ERROR
}
