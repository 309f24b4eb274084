/*
 * Robolectric tests that start the app through its entry intents and check what follows: the chain
 * of activities, the screen or tab shown, the reports the stub server receives and the preferences
 * left behind. Intents are view intents with the glamitrendy scheme or the launcher intent. The
 * server comes from the ServerRule, and setUp installs WorkManager's test driver so work the app
 * enqueues at its start can be run by runWork. State is shared through AppHost's named singletons,
 * such as the app preferences. A test calls AppHost.stop between starts, and AppHost.newProcess
 * before a start that must begin as a fresh process.
 */
package gartetra.trendy

import android.content.ComponentName
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import app.binding2.AppPreferences
import app.binding2.LocaleManager
import app.deeplink.DeepLinkParser
import app.integration.AbTestManager
import app.likes.AuthRepository
import app.likes.NotificationsRepository
import app.session.AuthPreferences
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import gartetra.trendy.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowDialog
import stubserver.ApiServer

/** Deeplinks, the launch report, A/B tests, the install referrer and the rate prompt, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class LaunchJobsTest {

    /**
     * Provides the stub server each test talks to; one test swaps in another through
     * served.server.
     */
    @get:Rule
    val served = ServerRule(settleMillis = 1000)
    /**
     * A getter rather than a stored value, so after served.server is replaced every later use
     * reaches the new server.
     */
    private val server get() = served.server

    /**
     * Runs before each test, so any work the app enqueues as it starts lands in the test driver
     * and waits for runWork.
     */
    @Before
    fun setUp() {
        testWorkManager()
    }

    /**
     * Looked up again on each use rather than kept, so it always reads whatever instance AppHost
     * holds at that moment.
     */
    private val prefs get() = AppHost.single<AppPreferences>("appPreferences")

    /** The fragment a MainActivity shows in its tab. */
    private fun tab(main: android.app.Activity) =
        (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment")

    /**
     * Walks the parser's routes one start at a time and checks the screen each one opens.
     */
    @Test
    fun eachRouteOfTheParserOpensItsScreenFromAViewIntentAndAnUnknownLinkOpensMain() {
        // Signed in first, because the next test shows that a fresh install's link without a
        // region is dropped.
        signIn()
        // Pairs of the route after the scheme and the class expected: the activity itself, or for
        // a route shown inside MainActivity the fragment in its tab. Both "likes" and "discounts"
        // expect TabsFragment and are told apart by the active-tab extra below, and "nowhere"
        // expects the home fragment.
        val routes = listOf(
            "home" to app.ui2.HomeFragment::class.java,
            "detail?itemId=5&region=cz" to gartetra.trendy.ui.productdetail.ProductDetailActivity::class.java,
            "products?categoryId=7&title=Shoes" to gartetra.trendy.ui.products.ProductsListActivity::class.java,
            "category?id=7&name=Shoes" to gartetra.trendy.ui.categories.CategoryActivity::class.java,
            "likes" to app.ui.TabsFragment::class.java,
            "discounts" to app.ui.TabsFragment::class.java,
            "notifications" to notifications.view.NotificationsFragment::class.java,
            "details?itemIds=1,2,3&title=Picks" to gartetra.trendy.ui.products.SimpleProductListActivity::class.java,
            "nowhere" to app.ui2.HomeFragment::class.java)
        for ((route, screen) in routes) {
            // Every route starts from a new view intent rather than from the screen the previous
            // route left.
            val shown = AppHost.start(AppHost.viewIntent("glamitrendy://$route"))
            // The route is the assertion's message, so a failure names the link that went wrong.
            assertEquals(route, "DeeplinkActivity", AppHost.chain.first())
            // For example, "home" shows MainActivity, so its tab fragment is compared with
            // HomeFragment, while "detail?itemId=5&region=cz" shows ProductDetailActivity and that
            // class is compared directly.
            assertEquals(route, screen, if (shown is MainActivity) tab(shown)?.javaClass else shown.javaClass)
            // Extras are checked only for the routes that carry a value through: the item id 5
            // from the query, tab index 1 for discounts, and the list's title.
            when (route) {
                "detail?itemId=5&region=cz" -> assertEquals(5, shown.intent.getIntExtra("itemId", 0))
                "discounts" -> assertEquals(1, shown.intent.getIntExtra("active-tab", 0))
                "details?itemIds=1,2,3&title=Picks" -> assertEquals("Picks", shown.intent.getStringExtra("title"))
            }
            // Stopped after each route so the next start does not find this route's activities
            // still in the chain.
            AppHost.stop()
        }
        // a notification shown by the system puts its link on the launcher's intent
        AppHost.start(AppHost.launcherIntent().putExtra("deeplink", "glamitrendy://detail?itemId=5"))
        // A link in the launcher intent's "deeplink" extra is routed after MainActivity, through
        // DeeplinkActivity to the product.
        assertEquals(listOf("MainActivity", "DeeplinkActivity", "ProductDetailActivity"), AppHost.chain)
    }

    @Test
    @Config(qualifiers = "en")
    fun aLinksRegionSignsAFreshInstallInAnonymouslyAndMarksItsNotificationRead() {
        // the region's API host is the one the settings name
        server.stop()
        // Listens on the API's default port, so requests still reach a stub after the region sets
        // the API host. Assigned back to served.server so the server getter reaches the new
        // instance.
        served.server = AppHost.serve(ApiServer.DEFAULT_PORT)
        // without a region, a fresh install's link is dropped: the start's routing asks for the region
        AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=5"))
        // With no region stored, the start routes to SwitchRegionActivity instead of the product,
        // and the link is lost.
        assertEquals(listOf("DeeplinkActivity", "MainActivity", "SwitchRegionActivity"), AppHost.chain)
        AppHost.stop()

        // The region cz and the notification id 1 both travel in the link's query.
        val link = "glamitrendy://detail?itemId=5&region=cz&notificationId=1"
        AppHost.start(AppHost.viewIntent(link))
        assertEquals(listOf("DeeplinkActivity", "ProductDetailActivity"), AppHost.chain)
        // Czech although the test runs under the en qualifier, so the language comes from the
        // link's region.
        assertEquals("cs", LocaleManager.INSTANCE.getCurrentLanguage(AppHost.app))
        // The link alone leaves the install authorized, and the next line shows the account is an
        // anonymous one.
        assertTrue(prefs.isAuthorized())
        assertTrue(AppHost.single<AuthPreferences>("authPreferences").isAnonymous)
        val repository = AppHost.single<NotificationsRepository>("notificationsRepository")
        // The notification with id 1, named by the link, must be marked read on the server; the
        // check is repeated inside settle rather than made once.
        assertTrue(AppHost.settle { runBlocking { repository.loadNotification(100) }.first { it.id == 1 }.isRead })
        AppHost.stop()

        // a link for another region than the client's is dropped
        AppHost.start(AppHost.viewIntent("glamitrendy://detail?itemId=5&region=sk"))
        // The stored region is now cz, so an sk link is dropped and the start ends in
        // MainActivity.
        assertEquals(listOf("DeeplinkActivity", "MainActivity"), AppHost.chain)
    }

    @Test
    fun theParserRejectsOtherSchemesAndMissingIdsAndKeepsTheCampaign() {
        val parser = AppHost.single<DeepLinkParser>("deviceInfo")
        // One link for each way parse can fail: null, another scheme, no item id, a non-numeric
        // id, a category with a name but no id, a details list without itemIds, and an unknown
        // route.
        for (link in listOf(null, "https://example.org/detail?itemId=5", "glamitrendy://detail", "glamitrendy://detail?itemId=five",
                "glamitrendy://category?name=Shoes", "glamitrendy://details?title=Picks", "glamitrendy://unknown")) {
            // The link is the message, so a failure shows which input was wrongly accepted.
            assertNull(link, parser.parse(link))
        }
        // The route is matched regardless of case, and "1,x,3" keeps only the numeric ids, giving
        // [1, 3] under the "items" extra.
        val details = parser.parse("glamitrendy://DETAILS?itemIds=1,x,3&utm_s=news&utm_c=spring")!!
        assertEquals(arrayListOf(1, 3), details.intent.getIntegerArrayListExtra("items"))
        // utm_s fills the source and utm_c the campaign; no parameter in this link fills the
        // medium, so it stays null.
        assertEquals(listOf("news", null, "spring"), listOf(details.source, details.medium, details.campaign))
    }

    @Test
    fun theLaunchWorkerReportsTheLaunchWithTheLinkThatStartedTheApp() {
        signIn()
        // A new process before the start, so the launch is reported as one from a fresh process's
        // start.
        AppHost.newProcess()
        val link = "glamitrendy://category?id=7&name=Shoes"
        AppHost.start(AppHost.viewIntent(link))
        // The unique work must be enqueued by this start, since runWork reads its state with
        // last() and that throws on an empty list.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("ApplicationLaunchV2"))
        // Exactly one launch report, carrying the link that started the app, the stored
        // application id and the OS name.
        val launch = server.reports("launch").single() as Map<*, *>
        assertEquals(link, launch["deeplink"])
        assertEquals(prefs.getApplicationId(), launch["appId"])
        assertEquals("Android", launch["os"])
    }

    @Test
    fun theAbTestsAreFetchedAtTheStartAndAgainOnSignInAndTheInstallReferrerIsReadOnce() {
        // a client signed in by an earlier run of the app
        val accounts = AppHost.single<AuthRepository>("authRepository")
        // Registers and signs in through the repository and stores the credentials, leaving a
        // signed-in client without going through the screens.
        AppHost.single<AuthPreferences>("authPreferences").saveCredentials(runBlocking {
            accounts.register("jana@example.com", "secret1", "female")
            accounts.signIn("jana@example.com", "secret1")
        })
        // With the intro marked as shown and the client authorized, the start does not stop at the
        // intro or the sign-in.
        prefs.setIntroDisplayed(true)
        prefs.setAuthorized(true)
        // the Play Store's referrer service
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs a package under the service's package name so the referrer client finds a store
        // on the device.
        shadowOf(AppHost.app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            longVersionCode = 90_000_000
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
        })
        // The service and its intent filter for the bind action, so a bind for that action
        // resolves to this component.
        shadowOf(AppHost.app.packageManager).addServiceIfNotPresent(store)
        shadowOf(AppHost.app.packageManager).addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Counts the calls to the stub's one method, so the test can assert how often the referrer
        // is read.
        var asked = 0
        // Binding the component hands out this stub, whose reply is a referrer bundle with the
        // source and medium in UTM form.
        shadowOf(AppHost.app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle?) = Bundle().apply {
                asked++
                putString("install_referrer", "utm_source=news&utm_medium=email")
            }
        })
        // A new process, so the next start is a cold one that fetches the A/B tests and reads the
        // referrer.
        AppHost.newProcess()
        // Reads the cached A/B tests from the default preferences on each call; null until a fetch
        // stores them.
        val cached = { PreferenceManager.getDefaultSharedPreferences(AppHost.app).getString("active_abtests", null) }

        AppHost.start(AppHost.launcherIntent())
        // Both jobs run in the background, so the test waits until the cache is filled and the
        // referrer is marked as checked.
        assertTrue(AppHost.settle { cached() != null && prefs.isInstallReferrerChecked() })
        assertTrue(cached()!!.contains("In-app browser Android"))
        // Compared with what the cached text contains, so the check holds whichever variant the
        // server assigns.
        assertEquals(cached()!!.contains("custom-tabs"), AppHost.single<AbTestManager>("abTestManager").isCustomTabsBrowserActive())
        // The referrer service has been asked exactly once.
        assertEquals(1, asked)

        // back to the foreground within five minutes: neither is fetched again
        PreferenceManager.getDefaultSharedPreferences(AppHost.app).edit().remove("active_abtests").commit()
        // The cache was removed with commit, which writes at once, so it is already gone before
        // the app leaves the foreground.
        AppHost.stop()
        AppHost.settle(1000)
        AppHost.start(AppHost.launcherIntent())
        AppHost.settle(1000)
        // Still null after the start, so no fetch ran on the return to the foreground.
        assertNull(cached())
        assertEquals(1, asked)

        // a sign-in fetches them at once
        signIn("petr@example.com")
        assertTrue(AppHost.settle { cached() != null })
    }

    @Test
    fun theThirdStartAsksForARatingWhoseFiveStarsAreSentAndLeadToTheStore() {
        signIn()
        // two starts before
        AppHost.app.getSharedPreferences("Rate", 0).edit().putInt("rate_count", 2).commit()
        AppHost.start(AppHost.launcherIntent())
        val stars = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(stars.isShowing)
        // The send button is hidden until stars are chosen.
        assertFalse(stars.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        // Finds the dialog's only RatingBar in its view tree and gives it five stars.
        stars.window!!.decorView.all<RatingBar>().single().rating = 5f
        stars.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(200)

        // A second dialog, different from the star dialog, offers the store.
        val store = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(store !== stars && store.isShowing)
        assertTrue(AppHost.settle { server.reports("rating").isNotEmpty() })
        // The rating arrives as the JSON number 5.0, read back as a Double.
        assertEquals(5.0, (server.reports("rating").single() as Map<*, *>)["rating"])
        // Five stars mark the prompt as answered in the "Rate" preferences.
        assertTrue(AppHost.app.getSharedPreferences("Rate", 0).getBoolean("rate_proceeded", false))
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(200)
        // The store dialog's positive button opens the market details link for the app's package.
        assertEquals("market://details?id=gartetra.trendy", shadowOf(AppHost.app).nextStartedActivity.dataString)
    }

    @Test
    fun theRatePromptComesOnTheThirdCallThenEveryThirdAfterADismissalAndLowStarsAskForFeedback() {
        signIn()
        // the start counts one
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        // Counts every dialog shown so far, so the count only grows.
        val prompts = { ShadowDialog.getShownDialogs().size }
        // Calls the prompt check directly, as a further start would, then settles so a dialog has
        // time to appear.
        val ask = { main.rateDialog.maybeShowRatePrompt(main); AppHost.settle(100) }
        // With the start, this is the second call: no prompt yet.
        ask()
        assertEquals(0, prompts())
        // The third call shows the first prompt.
        ask()
        assertEquals(1, prompts())
        // "No, thanks" starts the count again
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        AppHost.settle(200)
        // Two calls after the dismissal show nothing more.
        repeat(2) { ask() }
        assertEquals(1, prompts())
        // The third call after the dismissal shows the second prompt.
        ask()
        assertEquals(2, prompts())

        val stars = ShadowDialog.getLatestDialog() as AlertDialog
        // Two stars lead to the feedback dialog instead of the store.
        stars.window!!.decorView.all<RatingBar>().single().rating = 2f
        stars.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(200)
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        // The feedback can't be sent until text is entered.
        assertFalse(feedback.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        feedback.window!!.decorView.all<EditText>().single().setText("Too slow")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle(200)
        // Four dialogs in all by now, counting both star prompts and the feedback dialog.
        assertEquals(4, prompts())
        assertTrue(AppHost.settle { server.reports("rating").size == 2 })
        // The star rating is sent at once without a comment, and the feedback follows as a second
        // report that carries the text.
        assertEquals(listOf(null, "Too slow"), server.reports("rating").map { (it as Map<*, *>)["ratingComment"] })

        // answered: never again
        repeat(6) { ask() }
        // Once answered, six more calls show no prompt.
        assertEquals(4, prompts())
    }
}
