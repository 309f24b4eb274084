package model

/**
 * A category tile above the product grid: the category it opens, its picture (drawable) and its
 * name (string resource).
 */
data class CategoryEntry(val categoryId: Int, val image: Int, val titleResId: Int)
