package app.rating

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Settings every feed list shares: rows that are only updated in place do not fade, so a
 * republished feed does not flicker.
 */
fun RecyclerView.applyListDefaults() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}
