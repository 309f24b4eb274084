/*
 * Drives the browsing screens end to end from a signed-in start: each test opens an activity
 * through AppHost, waits with AppHost.settle, then reads and clicks views found by walking the
 * window's view tree. A tap that opens a new screen is followed by taking the next started intent
 * from the Robolectric application shadow and starting it, so the new activity exists only after
 * follow. Likes and hides are checked against the server's record through the product repository,
 * and error states come from stopping the rule's server partway through. The helpers at the end
 * match only shown views, by type, id or exact text, and click the nearest clickable ancestor.
 */
package gartetra.trendy

import android.app.Activity
import android.content.pm.ShortcutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.likes.TrackingRepository
import com.google.android.material.tabs.TabLayout
import gartetra.trendy.network.model.Item
import gartetra.trendy.network.model.ProductFilters
import gartetra.trendy.ui.brands.BrandSegmentsActivity
import gartetra.trendy.ui.brands.SegmentBrandsActivity
import gartetra.trendy.ui.categories.CategoryActivity
import gartetra.trendy.ui.filters.FilterActivity
import gartetra.trendy.ui.homepagelist.CarouselRecyclerView
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.products.LikeToolbarView
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.products.SimpleProductListActivity
import gartetra.trendy.ui.search.SearchActivity
import gartetra.trendy.ui.similar.SimilarProductsActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The browsing jobs (home, categories, brands, product lists, filters, search, similar products,
 * the search shortcut) from the app's start, signed in, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-w411dp-h2000dp")
class BrowseJobsTest {

    @get:Rule
    val served = ServerRule()
    /**
     * Read through the rule on every use, so stop() acts on the server the current test runs
     * against.
     */
    private val server get() = served.server

    @Before
    fun setUp() {
        // Every test starts signed in, which is what makes the launcher intent lead to
        // MainActivity.
        signIn()
    }

    @Test
    fun homeShowsTheFeedOfTheServerAndTilesLikeAndHideThere() {
        val main = AppHost.start(AppHost.launcherIntent())
        // Gives the feed time to load before the view tree is read; the texts below only exist
        // once the server has answered.
        AppHost.settle(2500)
        val root = main.window.decorView
        // The tab titles in order, so a reordered or missing tab fails here.
        assertEquals(listOf("Women", "Men", "Kids"), AppHost.texts(root.find<TabLayout>()))
        // Both conditions are needed: a view can be marked shown and still have no width before it
        // is laid out.
        assertTrue(root.find<View>(R.id.search_button).let { it.isShown && it.width > 0 })
        // the avatar menu shows the initials of the signed-in client
        assertEquals(listOf("J"), AppHost.texts(root.find<View>(R.id.action_search)))
        val shown = AppHost.texts(root)
        // Checked one by one so that a failure names the missing text instead of printing the
        // whole list.
        for (text in listOf("Clothing", "Summer sale", "Alba Store -10 %", "Trends", "Linen season", "Shops")) {
            assertTrue(text, text in shown)
        }

        // The first carousel in depth-first tree order, which is the topmost row on the feed.
        val row = root.all<CarouselRecyclerView>().first()
        assertTrue(row.tile(0).contains("Cotton basic top"))
        // The like button is found inside the first tile itself, so the click lands on that
        // product and no other.
        row.getChildAt(0).find<View>(R.id.like_button).performClick()
        AppHost.settle(1000)
        // The first tile's product has id 7 on the server, so the like is checked there and not
        // only on the button's state.
        assertTrue(item(7).isLiked)
        // The like leaves the first tile in place, so the second tile is still product 10, the one
        // hidden next.
        assertTrue(row.tile(1).contains("Cropped tank"))
        row.getChildAt(1).find<View>(R.id.dislike_button).performClick()
        AppHost.settle(1000)
        assertTrue(item(10).isDisliked)
        // the hidden product leaves the row, with the notice that tells where to find it
        assertFalse((0 until row.childCount).any { row.tile(it).contains("Cropped tank") })
        // The notice is a toast; ShadowToast keeps the latest text so it can be compared after the
        // fact.
        assertEquals(main.getString(R.string.hidden_item_notice), ShadowToast.getTextOfLatestToast())

        // the kids' tab is the category grid: its tiles and the category's products
        root.find<TabLayout>().getTabAt(2)!!.select()
        // The third tab is Kids, whose content is the category grid and not a feed.
        AppHost.settle(2500)
        val grid = AppHost.texts(root.find<View>(R.id.container))
        // Any tile starting with "Kids" or a "Nordi" tile counts, since the category's products
        // and its subcategory tiles share the grid; the list is the failure message.
        assertTrue(grid.toString(), grid.containsAll(listOf("Watches", "Brands")) && grid.any { it.startsWith("Kids") || it == "Nordi" })
    }

    @Test
    fun theFeedNoticesAHiddenTileThreeTimesAtMostAndUndoesALikeTheServerDidNotTake() {
        val main = AppHost.start(AppHost.launcherIntent())
        AppHost.settle(2500)
        // The same first row as in the test above, used here to hide its tiles one after another.
        val row = main.window.decorView.all<CarouselRecyclerView>().first()
        val hidden = (1..4).map {
            // The title is taken before the click, because once the tile is hidden the next one
            // moves to position 0.
            val title = row.tile(0)
            row.getChildAt(0).find<View>(R.id.dislike_button).performClick()
            AppHost.settle(1000)
            // Four hides in a row: the four titles that held position 0, one after another.
            title
        }
        // None of the four hidden titles may still be among the row's attached tiles.
        assertTrue((0 until row.childCount).none { row.tile(it) in hidden })
        // Four hides but three toasts: the notice stops after its third showing.
        assertEquals(3, ShadowToast.shownToastCount())

        // With the server gone, the like below cannot reach it.
        server.stop()
        row.getChildAt(0).find<View>(R.id.like_button).performClick()
        AppHost.settle(1500)
        // The like button goes back to EMPTY instead of staying liked when the server did not
        // record it.
        assertEquals(LikeToolbarView.LikeState.EMPTY, row.getChildAt(0).find<LikeToolbarView>().likeState)
    }

    @Test
    fun aCategoryOfTheHomeNavigationListsItsSubcategoriesAndALeafItsProducts() {
        val main = AppHost.start(AppHost.launcherIntent())
        AppHost.settle(2500)
        // The exact text "Clothing" is found and the click goes up to the row that takes it.
        main.window.decorView.text("Clothing").clickUp()
        val categories = follow()
        assertEquals(CategoryActivity::class.java, categories.javaClass)
        val list = AppHost.texts(categories.window.decorView)
        // "3 products" is a subcategory's product count, shown next to its name in the list.
        assertTrue(list.toString(), list.containsAll(listOf("Dresses", "Tops", "Jeans", "3 products")))
        categories.window.decorView.text("Tops").clickUp()
        val products = follow()
        assertEquals(ProductsListActivity::class.java, products.javaClass)
        // Compared as a set, so the order of the tiles and a brand shown twice do not matter.
        assertEquals(setOf("Nordi", "Vela", "Atelier M", "Runwell"), brandsShown(products))
    }

    @Test
    fun brandSegmentsLeadToASegmentsBrandsAndABrandToItsProducts() {
        val main = AppHost.start(AppHost.launcherIntent())
        AppHost.settle(2500)
        val navigation = main.window.decorView.find<RecyclerView>(R.id.list)
        // The home navigation list lays out only what fits on screen, so it is scrolled to its
        // last item to lay out the Brands entry before it is searched for.
        navigation.scrollToPosition(navigation.adapter!!.itemCount - 1)
        AppHost.settle(300)
        main.window.decorView.text("Brands").clickUp()
        val segments = follow()
        assertEquals(BrandSegmentsActivity::class.java, segments.javaClass)
        // Only the list's texts, in order, so the screen's title does not count.
        assertEquals(listOf("Premium", "High street", "Sport"), AppHost.texts(segments.window.decorView.find<RecyclerView>(R.id.list)))
        segments.window.decorView.text("Sport").clickUp()
        val brands = follow()
        assertEquals(SegmentBrandsActivity::class.java, brands.javaClass)
        // containsAll, as the screen also shows other brands and texts.
        assertTrue(AppHost.texts(brands.window.decorView).containsAll(listOf("Runwell", "Stride")))
        brands.window.decorView.text("Stride").clickUp()
        val products = follow()
        assertEquals(ProductsListActivity::class.java, products.javaClass)
        // Every shown tile is a Stride product; any other brand would enlarge the set.
        assertEquals(setOf("Stride"), brandsShown(products))
    }

    @Test
    fun aProductListLikesHidesPicksASizePagesOnScrollAndShowsItsEmptyAndErrorStates() {
        // The deep link opens the list without going through MainActivity, which is why the result
        // can be cast directly.
        val list = AppHost.start(AppHost.viewIntent("glamitrendy://products?categoryId=1")) as ProductsListActivity
        AppHost.settle(2000)
        val grid = list.window.decorView.find<RecyclerView>(R.id.list)
        // the women's list starts with products 7 (Nordi) and 14 (Stride)
        assertEquals(listOf("Nordi", "Stride"), grid.all<TextView>().filter { it.id == R.id.brand }.take(2).map { it.text.toString() })
        // Children 0 and 1 are the two tiles just checked, products 7 and 14.
        grid.getChildAt(0).find<View>(R.id.like_button).performClick()
        AppHost.settle(1000)
        assertTrue(item(7).isLiked)
        grid.getChildAt(1).find<View>(R.id.dislike_button).performClick()
        AppHost.settle(1000)
        assertTrue(item(14).isDisliked)
        // The hidden product's tile leaves the list at once; no reload is asked for.
        assertFalse("Stride" in brandsShown(list))
        // a size of the strip narrows the list to it
        grid.find<RecyclerView>(R.id.sizes).text("S").clickUp()
        AppHost.settle(2000)
        // Each shown sizes text lists a product's sizes separated by " | ", e.g. "S | M | L"
        // becomes [S, M, L].
        val sizes = grid.all<TextView>().filter { it.id == R.id.sizes && it.isShown }.map { it.text.split(" | ") }
        // At least one product must remain, and each must offer S; an empty list would otherwise
        // pass all().
        assertTrue(sizes.toString(), sizes.isNotEmpty() && sizes.all { "S" in it })
        // The list is closed so the next start of the same link builds a new one without the size
        // picked above.
        list.finish()

        val all = AppHost.start(AppHost.viewIntent("glamitrendy://products?categoryId=1")) as ProductsListActivity
        AppHost.settle(2000)
        val grid2 = all.window.decorView.find<RecyclerView>(R.id.list)
        // The count of the first page, loaded before any scroll.
        val firstPage = grid2.adapter!!.itemCount
        // A scroll far past the first page's height reaches its end, which asks for the next page.
        grid2.scrollBy(0, 20000)
        AppHost.settle(2000)
        // The first page's count is the failure message, in case no second page arrived.
        assertTrue("$firstPage", grid2.adapter!!.itemCount > firstPage)

        // a search that finds nothing shows the empty state
        val empty = AppHost.start(AppHost.viewIntent("glamitrendy://products?searchQuery=nothingatall"))
        AppHost.settle(1500)
        // Checked by the title string resource, so the test does not depend on the language of the
        // text.
        assertTrue(main(empty).contains(empty.getString(R.string.empty_state_title)))
        // a list the server cannot answer shows the error state; its button tries again
        server.stop()
        // The server is already stopped here, so this category's list cannot load.
        val failed = AppHost.start(AppHost.viewIntent("glamitrendy://products?categoryId=2"))
        AppHost.settle(1500)
        assertTrue(main(failed).contains(failed.getString(R.string.error_title)))
    }

    @Test
    fun filtersShowTheServersValuesCountThemAndApplyToTheList() {
        val list = AppHost.start(AppHost.viewIntent("glamitrendy://products?categoryId=4")) as ProductsListActivity
        AppHost.settle(2000)
        assertEquals(setOf("Nordi", "Vela", "Atelier M", "Runwell"), brandsShown(list))
        // The Brand entry of the filter bar opens the filter screen on that group.
        list.window.decorView.find<View>(R.id.filter_bar).text("Brand").clickUp()
        val filters = follow() as FilterActivity
        AppHost.settle(1000)
        filters.window.decorView.text("Nordi").clickUp()
        AppHost.settle(1000)
        // The count is the number of products matching: category 4 has four, only one of them is
        // Nordi, so it reads "(1)".
        assertEquals(listOf("(1)"), AppHost.texts(filters.window.decorView.find<View>(R.id.switcher)))
        // a price range as well: the count shows again (its TextSwitcher's next text)
        filters.window.decorView.text("Price").clickUp()
        AppHost.settle(500)
        // "Up to 25" is chosen on top of Nordi; the count stays at one product.
        filters.window.decorView.text("Up to 25").clickUp()
        AppHost.settle(1000)
        assertEquals(listOf("(1)"), AppHost.texts(filters.window.decorView.find<View>(R.id.switcher)))
        filters.window.decorView.find<View>(R.id.fab).performClick()
        // The apply button closes the filter screen at once.
        assertTrue(filters.isFinishing)
        // back() must return the same list instance, so the filters come back to it instead of
        // opening a new list.
        assertEquals(list, AppHost.back())
        AppHost.settle(1500)
        // Only the Nordi product remains after the filters are applied.
        assertEquals(setOf("Nordi"), brandsShown(list))

        // clearing drops the chosen values, and the list is whole again
        list.window.decorView.find<View>(R.id.filter_bar).text("Brand").clickUp()
        val again = follow()
        // The clear action is a menu item, clicked through the activity's shadow.
        shadowOf(again).clickMenuItem(R.id.action_clear_filters)
        AppHost.settle(1000)
        again.window.decorView.find<View>(R.id.fab).performClick()
        AppHost.back()
        AppHost.settle(1500)
        // After clearing and applying, the same four brands as before filtering are back.
        assertEquals(setOf("Nordi", "Vela", "Atelier M", "Runwell"), brandsShown(list))

        // the sort, first in the bar
        (list.window.decorView.find<View>(R.id.filter_bar).all<RecyclerView>().first().getChildAt(0)).performClick()
        val sort = follow()
        // The sort option is found by its string resource, so the test does not depend on the
        // device language.
        sort.window.decorView.text(sort.getString(R.string.sort_price_low_to_high)).clickUp()
        AppHost.settle(1000)
        sort.window.decorView.find<View>(R.id.fab).performClick()
        AppHost.back()
        AppHost.settle(1500)
        val prices = list.window.decorView.all<TextView>().filter { it.id == R.id.price && it.isShown }
            .map { Regex("\\d+").find(it.text)!!.value.toInt() }
        // Prices read from the shown tiles must already be in ascending order.
        assertEquals(prices.sorted(), prices)
        // Exactly four products, and the first cheaper than the last, so an all-equal or empty
        // list cannot pass as sorted.
        assertTrue(prices.toString(), prices.size == 4 && prices.first() < prices.last())
    }

    @Test
    fun aSizePickedAndThenClearedOnTheFiltersIsNotSavedAmongTheClientsSizes() {
        val list = AppHost.start(AppHost.viewIntent("glamitrendy://products?categoryId=4")) as ProductsListActivity
        AppHost.settle(2000)
        list.window.decorView.find<View>(R.id.filter_bar).text("Size").clickUp()
        val filters = follow()
        // M is picked and then cleared before applying, so nothing should be kept.
        filters.window.decorView.text("M").clickUp()
        AppHost.settle(1000)
        shadowOf(filters).clickMenuItem(R.id.action_clear_filters)
        AppHost.settle(1000)
        filters.window.decorView.find<View>(R.id.fab).performClick()
        // The apply returns to the same list instance, as in the filters test.
        assertEquals(list, AppHost.back())
        AppHost.settle(1000)
        // the server's "My sizes" (section 1 of the size group) stays empty
        val sizes = runBlocking { AppHost.single<TrackingRepository>("productRepository").trackEvents(mapOf("categoryId" to "4")) }
        // The filter group with tagType 32 is the size group; its section with id 1 holds the
        // client's saved sizes.
        val mine = (sizes as ProductFilters).filterGroups!!.first { it.tagType == 32 }.sections.first { it.id == 1 }.filters
        // Compared by ids, so an empty list means no size was saved.
        assertEquals(emptyList<String>(), mine.map { it.id })
    }

    @Test
    fun searchSuggestsAsTheUserTypesKeepsTheQueryAndOpensItsList() {
        val main = AppHost.start(AppHost.launcherIntent())
        AppHost.settle(1500)
        main.window.decorView.find<View>(R.id.search_button).performClick()
        val search = follow()
        assertEquals(SearchActivity::class.java, search.javaClass)
        val field = search.window.decorView.find<SearchView>(R.id.search_view)
        // false only types the query, which asks for suggestions without submitting.
        field.setQuery("dre", false)
        AppHost.settle(1500)
        val suggestions = AppHost.texts(search.window.decorView.find<RecyclerView>(R.id.list))
        // Both a category and a product name are suggested for the same three letters.
        assertTrue(suggestions.toString(), suggestions.containsAll(listOf("Dresses", "Linen summer dress")))
        // true submits, which opens the product list for the query.
        field.setQuery("linen", true)
        val products = follow()
        assertEquals(ProductsListActivity::class.java, products.javaClass)
        // The list's title is the query itself.
        assertEquals("linen", products.title)
        assertEquals(setOf("Nordi"), brandsShown(products))

        // the query is kept among the recent searches shown on the next search
        val next = AppHost.start(search.intent)
        // The search screen is started again with its own intent, as a second search would be.
        AppHost.settle(1000)
        val list = next.window.decorView.find<RecyclerView>(R.id.list)
        // The submitted query is the one recent search.
        assertEquals(listOf("linen"), AppHost.texts(list))
        // typing over them shows suggestions, clearing the query brings them back, and again
        val query = next.window.decorView.find<SearchView>(R.id.search_view)
        // Done twice, so going back to the recent searches works more than once on the same
        // screen.
        repeat(2) {
            query.setQuery("dre", false)
            AppHost.settle(1500)
            assertTrue(AppHost.texts(list).contains("Dresses"))
            // An empty query brings back the recent searches in place of the suggestions.
            query.setQuery("", false)
            AppHost.settle(1500)
            assertEquals(listOf("linen"), AppHost.texts(list))
        }
    }

    @Test
    fun aLinkListsProductsByIdsAndASoldOutOneOpensItsSimilarProducts() {
        // The link lists products 7, 14 and 34 under the title "Picked", in a simpler list than
        // the one opened by a category.
        val list = AppHost.start(AppHost.viewIntent("glamitrendy://details?itemIds=7,14,34&title=Picked"))
        assertEquals(SimpleProductListActivity::class.java, list.javaClass)
        AppHost.settle(1500)
        // the sold-out boots show no brand but offer similar products instead
        assertEquals(setOf("Nordi", "Stride"), brandsShown(list))
        // Only the sold-out product has this button, so the first one found is its own.
        list.window.decorView.find<View>(R.id.similar_button).performClick()
        val similar = follow()
        assertEquals(SimilarProductsActivity::class.java, similar.javaClass)
        AppHost.settle(1500)
        // Any product at all is enough; which products count as similar is the server's choice.
        assertTrue(brandsShown(similar).isNotEmpty())
    }

    @Test
    fun theSearchShortcutOpensSearchOverMain() {
        AppHost.start(AppHost.launcherIntent())
        // single() fails unless exactly one dynamic shortcut was published by the start.
        val shortcut = AppHost.app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()
        assertEquals("shortcut_search", shortcut.id)
        // The app is stopped, so the shortcut's intents start it from scratch.
        AppHost.stop()
        for (intent in shortcut.intents) AppHost.start(intent)
        // The shortcut holds two intents, started in order, so search opens on top of
        // MainActivity.
        assertEquals(listOf("MainActivity", "SearchActivity"), AppHost.chain)
    }

    // --- helpers

    private fun item(id: Int): Item = runBlocking {
        // The server's current record of product [id], so liked and hidden flags are read where
        // they are kept and not from the screen.
        AppHost.single<TrackingRepository>("productRepository").trackView(id, 49) as Item
    }

    /** The activity the last one started (its result, if any, is handed back by the test). */
    private fun follow(): Activity {
        // Lets the click's startActivity run first, so its intent is already queued when it is
        // read.
        AppHost.settle(300)
        // Reading the next intent also takes it off the shadow's queue; !! fails the test if the
        // tap opened nothing.
        val intent = shadowOf(AppHost.app).nextStartedActivity!!
        // The new activity is given time to load its data before it is returned.
        return AppHost.start(intent).also { AppHost.settle(1500) }
    }

    /** The brands of the product tiles shown. */
    private fun brandsShown(activity: Activity): Set<String> =
        activity.window.decorView.all<TextView>().filter { it.id == R.id.brand && it.isShown }.map { it.text.toString() }.toSet()

    /**
     * All texts of the activity's window, used to look for the empty and error titles.
     */
    private fun main(activity: Activity) = AppHost.texts(activity.window.decorView)

    /**
     * Positions count the attached children of the RecyclerView, not adapter positions, so 0 is
     * the first tile laid out.
     */
    private fun RecyclerView.tile(position: Int) = getChildAt(position).find<TextView>(R.id.title).text.toString()

    /**
     * filterIsInstance also keeps subclasses, so all<TextView> includes buttons and other TextView
     * types.
     */
    private inline fun <reified T : View> View.all(): List<T> = tree(this).filterIsInstance<T>()

    /**
     * Depth first with the view itself before its children, which is the order first() relies on
     * in find and text.
     */
    private fun tree(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { tree(group.getChildAt(it)) } } ?: emptyList())

    /**
     * NO_ID as the default matches any id; only shown views count, and first throws if none
     * matches.
     */
    private inline fun <reified T : View> View.find(id: Int = View.NO_ID): T =
        all<T>().first { (id == View.NO_ID || it.id == id) && it.isShown }

    /**
     * The whole text must match exactly, so "S" does not match "SM" or "S | M".
     */
    private fun View.text(text: String): View = all<TextView>().first { it.isShown && it.text.toString() == text }

    /** Clicks the view or the nearest of its parents that takes clicks. */
    private fun View.clickUp() {
        var view: View = this
        // Climbs parents until one takes clicks; the view must have such an ancestor in its tree.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }
}
