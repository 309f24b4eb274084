package app.talritra

/**
 * A product of the results was disliked, and the list hides it. [hide] is true when it was
 * disliked in the main results (the similar-items carousel goes with it), false when it was
 * disliked in that carousel.
 */
data class ProductEvent(val itemId: Int, val hide: Boolean)
