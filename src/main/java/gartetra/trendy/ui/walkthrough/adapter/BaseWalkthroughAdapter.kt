package gartetra.trendy.ui.walkthrough.adapter

import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the walkthrough; each has a title and an icon, which [WalkthroughPageStrip][gartetra.trendy.ui.walkthrough.WalkthroughPageStrip] shows above the pager.
 */
abstract class BaseWalkthroughAdapter : PagerAdapter() {
    @DrawableRes
    abstract fun getIconResource(position: Int): Int
}
