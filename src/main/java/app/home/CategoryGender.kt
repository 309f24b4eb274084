/*
 * Two gender categories with numeric ids and slugs; findById returns null for an unknown id.
 */
package app.home

enum class CategoryGender(val categoryId: Int, val slug: String) {
    WOMEN(1, "women"),
    MEN(11, "men");

    companion object {

        fun findById(id: Int) = values().firstOrNull { it.categoryId == id }
    }
}
