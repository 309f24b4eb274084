/*
 * Feeds a pager with walkthrough pages built from a fixed list of title, description and icon
 * resources. instantiateItem inflates a page, fills its icon and description, adds it to the
 * container and returns the view itself as the page key. isViewFromObject and destroyItem rely on
 * that key being the view. The page count, titles and icons all follow the list's order.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.res.ViewIds
import gartetra.trendy.R
import gartetra.trendy.ui.walkthrough.adapter.BaseWalkthroughAdapter

/**
 * The three walkthrough pages, in the order the intro presenter tracks them: catalogue, trends,
 * favourites.
 */
class WalkthroughPagerAdapter(private val context: Context) : BaseWalkthroughAdapter() {

    /**
     * title and description are string resource ids; icon is a drawable id.
     */
    private class Page(val title: Int, val description: Int, val icon: Int)

    private val pages = listOf(
        Page(R.string.walkthrough_catalog_title, R.string.walkthrough_catalog_text, R.drawable.nav_home_icon),
        Page(R.string.walkthrough_trends_title, R.string.walkthrough_trends_text, R.drawable.nav_discover_icon),
        Page(R.string.walkthrough_favourites_title, R.string.walkthrough_favourites_text, R.drawable.nav_favorites_icon),
    )

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(pages[position].title)

    override fun getIconResource(position: Int) = pages[position].icon

    /**
     * Identity holds because instantiateItem returns the inflated view itself as the page object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added explicitly below; passing container
        // still gives it the right layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.walkthrough_page, container, false)
        view.findViewById<ImageView>(ViewIds.icon).setImageResource(pages[position].icon)
        view.findViewById<TextView>(ViewIds.description).setText(pages[position].description)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because every object the pager passes back is a view returned by
        // instantiateItem.
        container.removeView(obj as View)
    }
}
