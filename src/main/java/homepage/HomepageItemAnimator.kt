package homepage

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Animates products coming and going in the category grid; a product redrawn in place (a like)
 * does not fade.
 */
class HomepageItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
