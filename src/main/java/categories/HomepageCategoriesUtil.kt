package categories

/**
 * Which optional tiles the homepage's top row shows. The special (sport) category has a root
 * category in the catalogue for both genders, so its tile is always shown.
 */
class HomepageCategoriesUtil {
    fun hasSpecialCategories(): Boolean = true
}
