/*
 * Checks product rules under Robolectric. Screens and app objects are fetched by name from
 * AppHost, and ServerRule supplies the server. Most tests first set up a session with signIn, then
 * open a screen from a view intent. Some then redirect the API host with pointApiAt to a closed
 * local port so that later requests fail, and switch back to the rule's server where recovery is
 * checked. The price test changes the process-wide default Locale and restores it in a finally
 * block before any screen starts.
 */
package gartetra.trendy

import android.app.Activity
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.ApiConfig
import api.ApiService
import network.HostnameInterceptor
import app.analytics.UserType
import app.auth.SignFlowModel
import app.binding2.ItemUtils
import app.integration.ItemViewTracker
import app.likes.AuthRepository
import app.res.ViewIds
import app.result.ItemAction
import app.session.SignEvent
import gartetra.trendy.service.ProductViewsService
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.products.LikeToolbarView
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The rules the product jobs rest on: prices in the region's currency, the detail's answers to a
 * refused like and its watchdog for sold-out products, the likes tab's empty and error states,
 * and the batching of product views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class ProductRulesTest {

    /**
     * The rule provides the server for each test. The getters below read it and the app objects on
     * every access instead of keeping them.
     */
    @get:Rule
    val served = ServerRule()
    private val server get() = served.server
    private val api get() = AppHost.single<ApiService>("apiService")
    private val accounts get() = AppHost.single<AuthRepository>("authRepository")

    @Test
    fun pricesShowInTheRegionsCurrencyAndAnOldPriceIsStruckThrough() {
        // The device locale is saved because price() changes the process-wide default, which would
        // otherwise leak into the detail screen below and into later tests.
        val device = Locale.getDefault()
        fun price(language: String, value: Float): String {
            Locale.setDefault(Locale.forLanguageTag(language))
            // formatPrice is called after the default Locale is set. No-break and narrow no-break
            // spaces are turned into plain ones so the expected strings can be written with
            // ordinary spaces.
            return ItemUtils.INSTANCE.formatPrice(value)!!.replace('\u00a0', ' ').replace('\u202f', ' ')
        }
        try {
            // whole amounts in Czech, other regions keep cents; some regions get their own symbol
            assertEquals("36 Kč", price("cs-CZ", 35.9f))
            // 35.9 rounds to 36 with no decimals in Czech, while 12.5 keeps one decimal digit
            // rather than being padded to two, and 12.49 in Slovak keeps both.
            assertEquals("12,5 Ft", price("hu-HU", 12.5f))
            assertEquals("12,5 lei", price("ro-RO", 12.5f))
            // The Bulgarian and Croatian regions both show the euro sign, in the same one-decimal
            // form as 12.5 above.
            assertEquals("12,5 €", price("bg-BG", 12.5f))
            assertEquals("12,5 €", price("hr-HR", 12.5f))
            assertEquals("12,49 €", price("sk-SK", 12.49f))
        } finally {
            Locale.setDefault(device)
        }

        signIn(anonymous = true)
        // The detail of item 4 is opened with an anonymous session; its price view holds a current
        // and an old price.
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=4"))
        val price = detail.requireViewById<TextView>(ViewIds.rating_text).text as Spanned
        // One Spanned holds the current price followed by the old one, here 89 Kč then 119 Kč.
        assertEquals("89 Kč 119 Kč", price.toString().replace('\u00a0', ' '))
        // single() fails if there is no strikethrough span or more than one. The span must cover
        // exactly the old price, not the current one.
        val struck = price.getSpans(0, price.length, StrikethroughSpan::class.java).single()
        assertEquals("119 Kč", price.substring(price.getSpanStart(struck), price.getSpanEnd(struck)).replace('\u00a0', ' '))
    }

    @Test
    fun aLikeTheServerRefusesIsTakenBackAndTheListIsToldSo() {
        signIn(anonymous = false)
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=2"))
        val toolbar = detail.requireViewById<LikeToolbarView>(ViewIds.like_toolbar)
        // The host is redirected only after the detail has loaded, so the screen's own data comes
        // from the rule's server and only the like request fails.
        pointApiAt("http://127.0.0.1:1/")
        toolbar.requireViewById<View>(ViewIds.like_button).performClick()
        // The like button was clicked, yet the toolbar must end in EMPTY once the failed request
        // comes back.
        assertTrue(AppHost.settle { toolbar.likeState == LikeToolbarView.LikeState.EMPTY })
        // The activity's result carries the action for the caller. -1 is the default when the
        // extra is absent, so a missing extra fails the check against UNLIKE's ordinal.
        assertEquals(ItemAction.UNLIKE.ordinal, shadowOf(detail).resultIntent.getIntExtra("likeActionId", -1))
    }

    @Test
    fun aWatchdogTheServerCannotSetShowsAddToFavouritesAgain() {
        signIn(anonymous = false)
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=6"))
        assertTrue(AppHost.settle { "Add to favourites" in AppHost.texts(detail.window.decorView) })
        pointApiAt("http://127.0.0.1:1/")
        AppHost.click(detail.window.decorView, "Add to favourites")
        // the request fails: the button shows the state the server has, not the one asked for
        AppHost.settle { "Add to favourites" in AppHost.texts(detail.window.decorView) }
        val shown = AppHost.texts(detail.window.decorView)
        // The result of the settle call above is not asserted; this check carries it. It needs the
        // offer back and the favourite label absent, and uses the shown texts as the failure
        // message.
        assertTrue("$shown", "Add to favourites" in shown && "In favourites" !in shown)
    }

    @Test
    fun theWatchdogOfASoldOutProductAsksAnAnonymousUserToSignInThenGoesOnAndOffOnTheServer() {
        // The account is created directly on the server so the login form further down can sign in
        // with it, while the session itself starts anonymous.
        runBlocking { accounts.register("jana@example.com", "secret1", "female") }
        signIn(anonymous = true)
        val detail = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=6"))
        assertTrue("Add to favourites" in AppHost.texts(detail.window.decorView))
        AppHost.click(detail.window.decorView, "Add to favourites")
        // An anonymous tap on the watchdog opens an AlertDialog. Its first text must be the
        // sign-in title, and its positive button leads to the login screen.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Sign in needed", AppHost.texts(dialog.window!!.decorView).first())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val login = AppHost.follow()
        assertEquals(LoginActivity::class.java, login.javaClass)
        login.requireViewById<TextView>(ViewIds.inputLayout1).text = "jana@example.com"
        login.requireViewById<TextView>(ViewIds.inputLayout2).text = "secret1"
        login.requireViewById<View>(ViewIds.buttonLayout2).performClick()
        assertTrue(AppHost.settle { login.isFinishing })
        // signed in, the detail asks again for what was asked for
        assertEquals(detail, AppHost.back())
        assertTrue(AppHost.settle { "In favourites" in AppHost.texts(detail.window.decorView) })
        // The server's summary for item 6 answers 200 while the watchdog exists and 404 once it is
        // removed below.
        assertEquals(200, runBlocking { api.getTrackingSummary(6) }.code())

        // a sold-out product opened again shows that it is watched; a tap stops watching
        val again = AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=6"))
        // A fresh detail instance must show the watched state read back from the server.
        assertTrue(AppHost.settle { "In favourites" in AppHost.texts(again.window.decorView) })
        AppHost.click(again.window.decorView, "In favourites")
        assertTrue(AppHost.settle { "Add to favourites" in AppHost.texts(again.window.decorView) })
        assertEquals(404, runBlocking { api.getTrackingSummary(6) }.code())
    }

    @Test
    fun theLikesTabShowsItsEmptyStateOrItsErrorWithARetry() {
        signIn(anonymous = true)
        // The host is redirected before the likes screen starts, so its first load fails and the
        // error with its retry button is shown.
        pointApiAt("http://127.0.0.1:1/")
        val main = AppHost.start(AppHost.viewIntent("glamitrendy://likes"))
        val shown = AppHost.texts(main.window.decorView)
        assertTrue("$shown", listOf("Something went wrong", "Try again").all { it in shown })

        // With the rule's server restored, the retry succeeds, and with no likes stored the empty
        // state appears.
        pointApiAt(server.baseUrl())
        AppHost.click(main.window.decorView, "Try again")
        assertTrue(AppHost.settle { "No favourites yet" in AppHost.texts(main.window.decorView) })
        AppHost.click(main.window.decorView, "Browse products")
        assertTrue(AppHost.settle {
            (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment") is app.ui2.HomeFragment
        })
    }

    @Test
    fun productViewsAreSentOnceTwentyDistinctOnesGatherWhileBoundAndKeptUntilTheyReachTheServer() {
        signIn(anonymous = false)
        val tracker = ItemViewTracker()
        fun seen(vararg ids: Int) {
            // Each id is broadcast through the tracker with 47 and null as the other arguments,
            // and settle(300) follows each group of ids.
            ids.forEach { tracker.sendItemViewBroadcast(AppHost.app, it, 47, null) }
            AppHost.settle(300)
        }
        // Each report the server logged under views becomes the set of its entries' i values, one
        // set per batch sent.
        fun sent() = server.reports("views").map { report ->
            ((report as Map<*, *>)["ids"] as List<*>).map { ((it as Map<*, *>)["i"] as Number).toInt() }.toSet()
        }

        // not bound: nothing goes; the views are kept when the service ends
        val first = Robolectric.buildService(ProductViewsService::class.java).create()
        // The ids 1 to 19, a repeated 19 and then 20 make 21 broadcasts but 20 distinct views.
        // Since the service is created but never bound, none is sent.
        seen(*(1..19).toList().toIntArray(), 19, 20)
        assertEquals(emptyList<Set<Int>>(), sent())
        // Destroying this service must keep the gathered views for the next instance.
        first.destroy()

        // bound, with the server out of reach: the kept views count, fail to go and stay
        Robolectric.buildService(ProductViewsService::class.java).create().bind()
        pointApiAt("http://127.0.0.1:1/")
        // Id 5 is already kept, so the distinct count stays at 20. The closed port makes the send
        // fail and the views stay kept.
        seen(5)
        AppHost.settle()
        assertEquals(emptyList<Set<Int>>(), sent())

        // the server back: the next view sends them all in one batch
        pointApiAt(server.baseUrl())
        // settle may run the lambda more than once, so 21 can be broadcast repeatedly. Repeats add
        // no new id.
        assertTrue(AppHost.settle(10000) { seen(21); sent().isNotEmpty() })
        // Exactly one report is expected, holding the 19 first ids plus 20 and 21.
        assertEquals(listOf((1..21).toSet()), sent())
    }

    /** Points the app's API host at [baseUrl] (a closed port makes every call fail). */
    private fun pointApiAt(baseUrl: String) =
        AppHost.single<HostnameInterceptor>("hostnameInterceptor").setHost(ApiConfig.buildUrl(baseUrl))

    /**
     * An anonymous session uses a client token. A registered one first creates the account on the
     * server, then signs in. Either result is applied as a SignEvent with the matching user type.
     */
    private fun signIn(anonymous: Boolean) = runBlocking {
        val credentials = if (anonymous) accounts.requestClientToken() else {
            accounts.register("eva@example.com", "secret1", "female")
            accounts.signIn("eva@example.com", "secret1")
        }
        AppHost.single<SignFlowModel>("loginManager").applySignEvent(
            SignEvent(if (anonymous) UserType.NOT_REGISTERED_USER else UserType.REGISTERED_USER, credentials))
    }
}
