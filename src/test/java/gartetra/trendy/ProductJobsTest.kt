/*
 * Product tests, each starting from a signed-in account: the detail screen and its like and hide,
 * the gallery, the shop link and the in-app browser, the likes tab with its two pages, hidden
 * items, and reports of products seen. Server state is seeded and read back through the app's
 * ApiService singleton, while screens are reached through deeplinks, the launcher intent or taps
 * followed with AppHost.follow and AppHost.back. The shown helper reads a window's texts with
 * no-break spaces made plain, and likesList finds the grid of either likes page in MainActivity's
 * tab fragment.
 */
package gartetra.trendy

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.content.SharedPreferences
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import api.ApiService
import app.res.ViewIds
import app.result.ItemAction
import gartetra.trendy.lib.ui.view.BottomNavigation
import gartetra.trendy.ui.browser.BrowserActivity
import gartetra.trendy.ui.gallery.FullscreenGalleryActivity
import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.profile.ProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The product jobs (detail, gallery, shop link, likes tab, hidden items, product views), each
 * started as the app starts it, by a signed-in user, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class ProductJobsTest {

    /**
     * Provides the stub server with the rule's default settings.
     */
    @get:Rule
    val served = ServerRule()
    private val server get() = served.server
    /**
     * Calls go through the app's own API service to the stub, to seed likes and hides and to read
     * them back.
     */
    private val api get() = AppHost.single<ApiService>("apiService")

    @Before
    fun setUp() {
        // Each test starts signed in, since likes and hides here belong to the account.
        signIn()
    }

    @Test
    fun aDetailLinkShowsTheProductAndItsLikeAndHideReachTheServer() {
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=1"))
        assertEquals(ProductDetailActivity::class.java, detail.javaClass)
        val shown = shown(detail)
        // Compared against shown(), so the price line is matched with plain spaces.
        for (text in listOf("Nordi Linen summer dress", "Total 36 Kč 60 Kč", "S", "M", "L", "Offered by Alba Store",
                "10 % off this product", "92% positive shop reviews", "Similar items", "Shop reviews")) {
            assertTrue("$text in $shown", text in shown)
        }
        detail.requireViewById<android.view.View>(ViewIds.like_button).performClick()
        // The like's result is set on the activity once the request completes.
        assertTrue(AppHost.settle { shadowOf(detail).resultIntent != null })
        // The server's likes now hold item 1.
        assertEquals(listOf(1), runBlocking { api.getLikes(20, 0, "newest", 47, null) }.map { it.itemId })
        detail.requireViewById<android.view.View>(ViewIds.dislike_button).performClick()
        // The hide sets the result's action to DISLIKE.
        assertTrue(AppHost.settle { shadowOf(detail).resultIntent.getIntExtra("likeActionId", -1) == ItemAction.DISLIKE.ordinal })
        // The hidden item is listed in the user settings.
        assertEquals(listOf(1), runBlocking { api.getUserSettings() }.map { it.itemId })
        assertTrue("Product hidden. You will find it in your profile under hidden products." in AppHost.texts(detail.window.decorView))
        // what the list that opened it gets back
        assertEquals(20, shadowOf(detail).resultCode)
        // below the header: the similar items
        detail.requireViewById<RecyclerView>(ViewIds.list).scrollBy(0, 3000)
        // Read again on each check, since rows bind as they scroll in.
        assertTrue(AppHost.settle { listOf("Runwell", "35 Kč").all { it in shown(detail) } })
    }

    @Test
    fun theGalleryPagesThroughTheDetailImagesAndHandsBackThePosition() {
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=1"))
        val images = detail.requireViewById<ViewPager>(ViewIds.image_pager)
        // Taps the image on the pager's first page.
        images.getChildAt(0).requireViewById<android.view.View>(ViewIds.imageView).performClick()

        val gallery = AppHost.follow()
        assertEquals(FullscreenGalleryActivity::class.java, gallery.javaClass)
        val pages = gallery.requireViewById<ViewPager>(ViewIds.viewPager)
        // Three images for item 1.
        assertEquals(3, pages.adapter!!.count)
        pages.currentItem = 1
        // Paged to the last image before closing.
        pages.currentItem = 2
        // The button finishes the gallery, which hands the position back.
        gallery.requireViewById<android.view.View>(ViewIds.fab).performClick()
        assertTrue(gallery.isFinishing)

        assertEquals(detail, AppHost.back())
        // The detail's pager shows the same position, 2.
        assertEquals(2, images.currentItem)
    }

    @Test
    fun theShopLinkOpensTheShopsPageInTheAppsBrowserAndCountsTheClick() {
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=1"))
        // Taps the seller's line.
        AppHost.click(detail.window.decorView, "Offered by Alba Store")

        val browser = AppHost.follow()
        assertEquals(BrowserActivity::class.java, browser.javaClass)
        val page = shadowOf(browser.requireViewById<WebView>(R.id.web_view))
        // The browser loads the stub's redirect for item 1; the URL is the message on failure.
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith(server.baseUrl() + "go/1?gatid="))
        // One click has been counted.
        assertEquals(1, AppHost.single<SharedPreferences>("sharedPreferences").getInt("shop_button_clicks", 0))

        // the menu shares the link, copies it and reloads the page; Back with no history closes it
        shadowOf(browser).clickMenuItem(R.id.action_share)
        // Sharing starts a chooser, and the wrapped intent carries the link as text.
        val shared = shadowOf(browser).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page.lastLoadedUrl, shared.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(browser).clickMenuItem(R.id.action_copy_link)
        // The copied clip holds the loaded link.
        assertEquals(page.lastLoadedUrl, browser.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        shadowOf(browser).clickMenuItem(R.id.action_refresh)
        // Refresh reloads exactly once.
        assertEquals(1, page.reloadInvocations)
        // With no page history, Back finishes the browser.
        @Suppress("DEPRECATION") browser.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aPageLinkThatIsNoValidIntentOpensNothingAndTheBrowserStays() {
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=1"))
        AppHost.click(detail.window.decorView, "Offered by Alba Store")
        val browser = AppHost.follow()
        val web = browser.requireViewById<WebView>(R.id.web_view)

        // the shop's page links to an app by an intent: address that lacks its closing ";end"
        @Suppress("DEPRECATION")
        val handled = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner")
        // Reported as handled, so the WebView does not load it.
        assertTrue(handled)
        // No activity is started.
        assertNull(shadowOf(browser).nextStartedActivity)
        // The browser stays open.
        assertFalse(browser.isFinishing)
    }

    @Test
    fun theLikesTabPagesAllAndDiscountedLikesAndWhatIsUnlikedOrHiddenLeavesIt() {
        // 24 likes: 1 to 25 without 6.
        val liked = (1..25).filter { it != 6 }
        // Liked in ascending order, so 25 is the newest.
        runBlocking { liked.forEach { api.addProductLike(it) } }
        val main = AppHost.start(AppHost.viewIntent("glamitrendy://likes"))
        val all = likesList(main, discounted = false)
        // The first page holds 20.
        assertTrue(AppHost.settle { all.adapter!!.itemCount == 20 })
        // Scrolling ten times reaches the end, which loads the next page.
        repeat(10) { all.scrollBy(0, 1000); AppHost.settle(100) }
        // All 24 within 5000 ms.
        assertTrue(AppHost.settle(5000) { all.adapter!!.itemCount == 24 })
        // Items whose old price is not null count as discounted.
        val discounted = runBlocking { liked.map { api.trackView(it, 48, null) } }.filter { it.priceOld != null }
        // The discounted page shows exactly those.
        assertTrue(AppHost.settle { likesList(main, discounted = true).adapter!!.itemCount == discounted.size })

        all.scrollToPosition(0)
        AppHost.settle(300)
        // Unlikes the first row, the newest like.
        all.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<android.view.View>(ViewIds.like_button).performClick()
        assertTrue(AppHost.settle { all.adapter!!.itemCount == 23 })
        AppHost.settle(500)
        // Newest first the server now lists 24 down to 1 without 6: the reversed likes with 25
        // dropped.
        assertEquals(liked.reversed().drop(1), runBlocking { api.getLikes(40, 0, "newest", 47, null) }.map { it.itemId })

        // from the list to the detail and back: the item hidden there leaves the list
        val first = AppHost.texts(all.findViewHolderForAdapterPosition(0)!!.itemView)
        all.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = AppHost.follow()
        assertEquals(ProductDetailActivity::class.java, detail.javaClass)
        // Hiding the item in the detail sets the detail's result.
        detail.requireViewById<android.view.View>(ViewIds.dislike_button).performClick()
        assertTrue(AppHost.settle { shadowOf(detail).resultIntent != null })
        AppHost.back()
        // Back on the list, the hidden item leaves it.
        assertTrue(AppHost.settle { all.adapter!!.itemCount == 22 })
        assertTrue(first != AppHost.texts(all.findViewHolderForAdapterPosition(0)!!.itemView))
    }

    @Test
    fun aLikesPageWhoseViewIsBuiltAgainListsTheLikesFromTheFirstPageAgain() {
        // The same 24 likes, so the first page fills to 20.
        runBlocking { (1..25).filter { it != 6 }.forEach { api.addProductLike(it) } }
        val main = AppHost.start(AppHost.viewIntent("glamitrendy://likes"))
        assertTrue(AppHost.settle { likesList(main, discounted = false).adapter!!.itemCount == 20 })
        // the page's view is taken down and built again, as a pager does with a page out of its reach
        val pages = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment")!!.childFragmentManager
        // The "all" page, whose discountedOnly argument is false.
        val page = pages.fragments.first { !it.requireArguments().getBoolean("discountedOnly") }
        // commitNow runs the detach and attach at once, destroying the page's view and building it
        // again.
        pages.beginTransaction().detach(page).commitNow()
        pages.beginTransaction().attach(page).commitNow()
        // The rebuilt view lists the first 20 again.
        assertTrue(AppHost.settle { likesList(main, discounted = false).adapter!!.itemCount == 20 })
    }

    @Test
    fun theLikesTabsDiscountedPageOnATurkishDeviceListsOnlyTheDiscountedLikes() {
        val liked = (1..5).toList()
        runBlocking { liked.forEach { api.addProductLike(it) } }
        // Worked out before the locale changes.
        val discounted = runBlocking { liked.map { api.trackView(it, 48, null) } }.filter { it.priceOld != null }
        val main = AppHost.start(AppHost.viewIntent("glamitrendy://likes"))
        // the device's language is Turkish (the app's screens set their own language as they start)
        val before = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val navigation = main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation)
            // Leaves for the home tab and comes back, so the likes tab is built again under the
            // Turkish default.
            navigation.getChildAt(0).performClick()
            AppHost.settle(500)
            navigation.getChildAt(2).performClick()
            // The page's view may not exist yet, in which case requireView throws; that is caught
            // and reported as null.
            val shown = { runCatching { likesList(main, discounted = true).adapter!!.itemCount }.getOrNull() }
            // Waits up to 3000 ms; the assertion follows.
            AppHost.settle(3000) { shown() == discounted.size }
            assertEquals(discounted.size, shown())
        } finally {
            // Restored even if the test fails.
            Locale.setDefault(before)
        }
    }

    @Test
    fun hiddenItemsListAndCountComeFromTheServerAndUnhidingTakesThemOut() {
        // Items 2 and 7 are hidden on the server before the start.
        runBlocking { listOf(2, 7).forEach { api.hideItem(it) } }
        val main = AppHost.start(AppHost.launcherIntent()) as AppCompatActivity
        val home = main.supportFragmentManager.findFragmentByTag("actual-fragment")!!.requireView()
        // The action view of the toolbar's item with id action_search opens the profile.
        home.requireViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_search).actionView!!.performClick()
        val profile = AppHost.follow()
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        // Waits for the count, which the next line checks.
        AppHost.settle { "2" in AppHost.texts(profile.window.decorView) }
        // windowed(2) pairs each text with the next, so the label must be followed directly by its
        // count 2.
        assertTrue(AppHost.texts(profile.window.decorView).windowed(2).contains(listOf("Hidden products", "2")))

        AppHost.click(profile.window.decorView, "Hidden products")
        val hidden = AppHost.follow()
        assertEquals(HiddenItemsActivity::class.java, hidden.javaClass)
        val shown = AppHost.texts(hidden.window.decorView)
        assertTrue("$shown", listOf("2 hidden products", "Floral wrap dress", "Cotton basic top").all { it in shown })

        // Unhides the first row.
        AppHost.click(hidden.window.decorView, "Show again")
        assertTrue(AppHost.settle { "1 hidden products" in AppHost.texts(hidden.window.decorView) })
        // Item 7 remains hidden, so the first row was item 2.
        assertEquals(listOf(7), runBlocking { api.getUserSettings() }.map { it.itemId })
        AppHost.click(hidden.window.decorView, "Show again")
        // Unhiding the last item leaves the empty text.
        assertTrue(AppHost.settle { "No hidden products" in AppHost.texts(hidden.window.decorView) })
        val back = AppHost.back().window.decorView
        // Back on the profile, the label is still shown but neither count is.
        assertTrue(AppHost.settle { "Hidden products" in AppHost.texts(back) && AppHost.texts(back).none { it == "1" || it == "2" } })
    }

    @Test
    fun productsSeenInAListAreSentToTheServerInBatchesOfTwenty() {
        // 24 likes, more than the batch size.
        runBlocking { (1..25).filter { it != 6 }.forEach { api.addProductLike(it) } }
        val main = AppHost.start(AppHost.viewIntent("glamitrendy://likes"))
        val all = likesList(main, discounted = false)
        // Scrolls 30 steps of 300 px to bring rows into view.
        repeat(30) { all.scrollBy(0, 300); AppHost.settle(100) }
        // Waits up to 5000 ms for a report.
        assertTrue(AppHost.settle(5000) { server.reports("views").isNotEmpty() })

        // Exactly one batch has been sent.
        val batch = server.reports("views").single() as Map<*, *>
        val views = (batch["ids"] as List<*>).map { it as Map<*, *> }
        // The batch holds 20 distinct item ids under "i".
        assertEquals(20, views.map { it["i"] }.distinct().size)
        // Every entry carries 47 under "o", read back as a Double.
        assertTrue(views.all { it["o"] == 47.0 })
    }

    /** The texts shown, with the currency format's no-break spaces as plain ones. */
    private fun shown(activity: Activity) = AppHost.texts(activity.window.decorView).map { it.replace('\u00a0', ' ') }

    /** The grid of the likes tab's "all" or "discounted" page. */
    private fun likesList(main: Activity, discounted: Boolean): RecyclerView {
        val tabs = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment")!!
        val page = tabs.childFragmentManager.fragments.first { it.requireArguments().getBoolean("discountedOnly") == discounted }
        // requireView throws if the page's view has not been built yet.
        return page.requireView().requireViewById(ViewIds.recycler)
    }
}
