package app.productdetail

/**
 * The tabs under a product's header, in the order they are added: similar products, the
 * description (brand and category tags), and the shop's reviews.
 */
enum class DetailTab {
    PRODUCTS,
    DESCRIPTION,
    REVIEWS
}
