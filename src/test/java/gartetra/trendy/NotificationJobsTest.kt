/*
 * Notification tests, together with helpers the package's other test classes share: a shadow that
 * reports Play services as present, WorkManager's test setup and runWork, and a walk over view
 * trees. Each test installs the test WorkManager in setUp, and runWork later drives the app's
 * unique work and returns its final state. The tests check the notifications tab's badge, list,
 * tap and error retry; push messages posted through the app's messaging service, which
 * bindMessagingService makes reachable for FCM's broadcast; and the push token's registration and
 * removal from the tab and profile switches and from logout. State is read from the stub server,
 * from the notification manager's shadow and from AppHost's named singletons.
 */
package gartetra.trendy

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import api.ApiConfig
import app.binding2.AppPreferences
import app.integration.ViewedItemTracker
import app.likes.NotificationsRepository
import app.res.ViewIds
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import gartetra.trendy.lib.ui.view.BottomNavigation
import gartetra.trendy.service.CustomFirebaseMessagingService
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.productdetail.ProductDetailActivity
import gartetra.trendy.ui.products.ProductsListActivity
import gartetra.trendy.ui.profile.ProfileActivity
import com.google.android.material.badge.BadgeDrawable
import kotlinx.coroutines.runBlocking
import network.HostnameInterceptor
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.file.Files
import java.nio.file.Path
import java.time.Instant

/** A device with Google Play services, as push and the token registration need. */
@Implements(GoogleApiAvailability::class)
class PlayServicesPresent {
    /**
     * Returns 0, the library's success result, so the app sees Play services as available.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = 0
}

/** WorkManager's test driver in place of its scheduler, with the application's configuration. */
fun testWorkManager() {
    // Cast to the application class so the test configuration reuses the app's worker factory, and
    // workers are built as the app builds them.
    val app = AppHost.app as GartetraApplication
    // SynchronousExecutor runs the work on the calling thread, so a run has finished when the
    // driver call returns.
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
        .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
}

/**
 * Runs the unique work [name] as the device's scheduler does once its constraints are met, again
 * while a run enqueues it anew (a first push token does, through onNewToken); the last run's state.
 */
fun runWork(name: String): WorkInfo.State {
    // Queried anew on each call, since a run may enqueue the same unique name again.
    val works = { WorkManager.getInstance(AppHost.app).getWorkInfosForUniqueWork(name).get() }
    // Three rounds: each marks the constraints of unfinished entries as met, waits up to 5000 ms
    // for all to finish, then settles 200 ms so any re-enqueued run shows up for the next round.
    repeat(3) {
        works().filter { !it.state.isFinished }.forEach { WorkManagerTestInitHelper.getTestDriver(AppHost.app)!!.setAllConstraintsMet(it.id) }
        AppHost.settle(5000) { works().all { it.state.isFinished } }
        AppHost.settle(200)
    }
    // The state of the newest entry. last() throws if no work with this name was ever enqueued, so
    // callers need the app to have queued it.
    return works().last().state
}

/** The views of type [T] in this one's tree, this one first. */
inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

/**
 * Depth first, each view before its children and children in order: a group holding a and b, where
 * b holds c, gives [group, a, b, c].
 */
fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).tree() } } ?: emptyList())

/** Notifications: the tab, push messages and the push token's registration, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs", shadows = [PlayServicesPresent::class])
class NotificationJobsTest {

    // Provides the stub server; one test stops it and installs another through served.server.
    @get:Rule
    val served = ServerRule(settleMillis = 1000)
    // A getter, so later uses reach a replaced server.
    private val server get() = served.server

    @Before
    fun setUp() {
        // Installed before each test so runWork can drive the registration worker.
        testWorkManager()
    }

    // Looked up on each use from AppHost.
    private val prefs get() = AppHost.single<AppPreferences>("appPreferences")

    @Test
    fun theTabBadgesTheNotificationsSinceTheLastVisitListsTheServersAndOpensOnesLink() {
        signIn()
        // the last visit fell between the server's two notifications
        AppHost.app.getSharedPreferences("newItemsPreferences", 0).edit()
            .putLong("timeNotifications", Instant.parse("2024-05-22T00:00:00Z").epochSecond).commit()
        // Started after the visit time is stored, so the badge counts from that time.
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        val navigation = main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation)
        // The badges field is private, so it is read by reflection; its SparseArray is keyed by
        // tab index.
        val badges = BottomNavigation::class.java.getDeclaredField("badges").apply { isAccessible = true }.get(navigation) as SparseArray<*>
        // Index 3 is the tab the test later clicks to open the notifications list.
        val badge = { badges[3] as BadgeDrawable? }
        assertTrue(AppHost.settle { badge() != null })
        // One notification is newer than the stored visit time.
        assertEquals(1, badge()!!.number)

        navigation.getChildAt(3).performClick()
        val list = { main.findViewById<RecyclerView>(ViewIds.recycler_view) }
        // Waits up to 5000 ms for both of the server's notifications to be bound as rows.
        assertTrue(AppHost.settle(5000) { (list()?.childCount ?: 0) == 2 })
        // Opening the tab removes its badge.
        assertNull(badge())
        // the next start counts from this visit
        assertTrue(AppHost.app.getSharedPreferences("newItemsPreferences", 0).getLong("timeNotifications", 0) > Instant.parse("2025-01-01T00:00:00Z").epochSecond)
        val repository = AppHost.single<NotificationsRepository>("notificationsRepository")
        // Loaded straight from the repository to compare with what the list shows.
        val served = runBlocking { repository.loadNotification(100) }
        assertEquals(2, served.size)
        val shown = AppHost.texts(list())
        // Each notification's detail name ends some shown text; the shown texts are the message on
        // failure.
        assertTrue(shown.toString(), served.all { n -> shown.any { it.endsWith(n.detail.name!!) } })

        // The first row's link opens a product list.
        list().getChildAt(0).performClick()
        val opened = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(ProductsListActivity::class.java.name, opened.component!!.className)
        // The tap also marks that notification read on the server.
        assertTrue(AppHost.settle { runBlocking { repository.loadNotification(100) }.first { it.id == served[0].id }.isRead })
    }

    @Test
    fun tappingANotificationWhoseLinkTheAppCannotOpenOpensNothingAndMarksItRead() {
        // the server's newest notification links to a web page instead of a screen of the app
        val data = Files.createTempDirectory("stubs-data")
        // The catalogue is copied unchanged, and only the content file has the newest
        // notification's link replaced by a web address.
        Files.copy(Path.of("stubs/data/catalogue.json"), data.resolve("catalogue.json"))
        Files.writeString(data.resolve("content.json"), Files.readString(Path.of("stubs/data/content.json"))
            .replace("glamitrendy://products?filters=alba-store&title=Alba%20Store%20voucher", "https://www.example.com/alba-store-voucher"))
        server.stop()
        // Set only around the new server's start and cleared in finally, so later servers read the
        // default data even if serve throws.
        System.setProperty("stubs.data", data.toString())
        try {
            served.server = AppHost.serve()
        } finally {
            System.clearProperty("stubs.data")
        }
        // Signed in after the server swap, so the account exists on the server that is serving.
        signIn()
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation).getChildAt(3).performClick()
        val list = { main.findViewById<RecyclerView>(ViewIds.recycler_view) }
        assertTrue(AppHost.settle(5000) { (list()?.childCount ?: 0) == 2 })
        val repository = AppHost.single<NotificationsRepository>("notificationsRepository")
        val tapped = runBlocking { repository.loadNotification(100) }[0]
        // The first loaded notification is the one that now carries the web address.
        assertEquals("https://www.example.com/alba-store-voucher", tapped.deeplink)

        list().getChildAt(0).performClick()
        // The tap starts no activity.
        assertNull(shadowOf(AppHost.app).nextStartedActivity)
        // The notification is still marked read on the server.
        assertTrue(AppHost.settle { runBlocking { repository.loadNotification(100) }.first { it.id == tapped.id }.isRead })
    }

    @Test
    fun theTabShowsAnErrorWhenTheServerFailsAndItsRetryLoadsTheList() {
        signIn()
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        // the API unreachable: a port nothing listens on
        val api = AppHost.single<HostnameInterceptor>("hostnameInterceptor")
        // Every request now fails to connect, so opening the tab shows the error.
        api.setHost(ApiConfig.buildUrl("http://127.0.0.1:9/"))
        main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation).getChildAt(3).performClick()
        val error = main.getString(app.res.MessageType.errorTitle)
        // The error title must appear somewhere in the window within 5000 ms.
        assertTrue(AppHost.settle(5000) { error in AppHost.texts(main.window.decorView) })

        // The real stub's address is restored before the retry is tapped.
        api.setHost(ApiConfig.buildUrl(server.baseUrl()))
        AppHost.click(main.window.decorView, main.getString(app.res.MessageType.retryButtonText))
        val list = main.findViewById<RecyclerView>(ViewIds.recycler_view)
        // The list must be visible with both rows, not just filled behind the error.
        assertTrue(AppHost.settle(5000) { list.isShown && list.childCount == 2 })
        // The error text is gone once the list loads.
        assertFalse(error in AppHost.texts(main.window.decorView))
    }

    @Test
    fun aPushMessagePostsTheNotificationWhoseTapOpensItsLinkThroughTheRouter() {
        signIn()
        // Bound before any broadcast so the library's receiver reaches the app's service.
        bindMessagingService()
        // Builds FCM's receive broadcast for this package: message id, title, text with HTML bold,
        // the link, flags "3.4" and a large icon on the stub server.
        val push = { id: String, title: String ->
            AppHost.app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(AppHost.app.packageName)
                .putExtra("google.message_id", id).putExtra("title", title).putExtra("text", "Sneakers <b>-20 %</b>")
                .putExtra("deeplink", "glamitrendy://detail?itemId=5").putExtra("flagIds", "3.4")
                .putExtra("largeIcon", server.baseUrl() + "images/p/5-1.png"))
        }
        // The notification manager's shadow, which records what the app posts.
        val posted = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))
        // switched off, a message is dropped; messages are handled in turn
        prefs.setNotificationsEnabled(false)
        // Sent while notifications are switched off.
        push("m1", "Dropped")
        AppHost.settle(500)
        prefs.setNotificationsEnabled(true)
        push("m2", "Sale")
        // Waits up to 15000 ms for the second message to be posted.
        assertTrue(AppHost.settle(15000) { posted.size() > 0 })
        // An extra wait, so a late post of the first message would also be counted.
        AppHost.settle(500)
        // single() passes only if the message sent while notifications were off was never posted.
        val notification = posted.allNotifications.single()
        assertEquals("Sale", notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString())
        // The bold tags are gone from the text.
        assertEquals("Sneakers -20 %", notification.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        // The icon was loaded from the stub server's URL.
        assertTrue(notification.getLargeIcon() != null)

        // Starts the intent saved in the tap's PendingIntent, as the system would.
        val opened = AppHost.start(shadowOf(notification.contentIntent).savedIntent)
        // The tap goes through DeeplinkActivity to the product of the message's link.
        assertEquals(listOf("DeeplinkActivity", "ProductDetailActivity"), AppHost.chain)
        assertEquals(5, opened.intent.getIntExtra("itemId", 0))
        // the message's flags go with the product lists asked for next
        assertEquals("3.4", AppHost.single<ViewedItemTracker>("viewedItemTracker").serializeItemIds())
    }

    @Test
    fun twoPushMessagesWithTheSameLinkEachOpenWithTheirOwnFlags() {
        signIn()
        bindMessagingService()
        // The title is also the message id, so the two messages have different ids.
        for ((title, flags) in listOf("Sneakers sale" to "3.4", "Bags sale" to "7")) {
            AppHost.app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(AppHost.app.packageName)
                .putExtra("google.message_id", title).putExtra("title", title).putExtra("text", "Up to -20 %")
                .putExtra("deeplink", "glamitrendy://detail?itemId=5").putExtra("flagIds", flags))
        }
        val posted = shadowOf(AppHost.app.getSystemService(NotificationManager::class.java))
        // Both messages are posted, up to 15000 ms.
        assertTrue(AppHost.settle(15000) { posted.size() == 2 })

        // each notification's tap carries the flags of its own message
        val opens = posted.allNotifications.associate { n ->
            n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString() to
                shadowOf(n.contentIntent).savedIntent.getIntArrayExtra("notification_flags")?.toList()
        }
        // Both messages carry the same link, so only the flags tell the two taps apart.
        assertEquals(mapOf("Sneakers sale" to listOf(3, 4), "Bags sale" to listOf(7)), opens)
    }

    @Test
    fun theTabsSwitchRegistersThePushTokenThroughTheWorkerAndTheProfilesSwitchAndLogoutUnregisterIt() {
        signIn()
        // Switched off before the new process, so the start sees notifications as disabled.
        prefs.setNotificationsEnabled(false)
        AppHost.newProcess()
        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        val navigation = main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation)
        val appId = prefs.getApplicationId()
        // Any finished state is accepted here, because with notifications off the check is only
        // that no device is registered.
        assertTrue(runWork("NotificationsRegister").isFinished)
        assertNull(server.pushDevices()[appId])

        // the notifications tab offers its switch while they are off
        navigation.getChildAt(3).performClick()
        AppHost.settle()
        // The window's only CompoundButton is the tab's switch.
        val tabSwitch = main.window.decorView.all<CompoundButton>().single()
        assertTrue(tabSwitch.isShown)
        tabSwitch.performClick()
        // Turning the switch on enqueues the worker, which must succeed.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("NotificationsRegister"))
        // The token is read from FirebaseMessaging to compare with what the server stored.
        val token = runBlocking { FirebaseMessaging.getInstance().token.await() }
        assertEquals(token, server.pushDevices()[appId]?.get("pushToken"))

        // the profile, from the home tab's avatar
        navigation.getChildAt(0).performClick()
        AppHost.settle()
        val home = (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment")!!
        // Opens the profile through the action view of the home toolbar's item with id
        // action_search.
        home.requireView().all<Toolbar>().first().menu.findItem(app.res.R.id.action_search).actionView!!.performClick()
        // follow returns the activity started by that tap.
        val profile = AppHost.follow() as ProfileActivity
        val rows = profile.window.decorView.all<RecyclerView>().first()
        // the first row (scrolled into view) that holds a view of this kind
        fun <T : View> row(find: (View) -> T?): T = (0 until rows.adapter!!.itemCount).firstNotNullOf {
            rows.scrollToPosition(it)
            AppHost.settle(60)
            rows.tree().firstNotNullOfOrNull(find)
        }
        // The first row holding a CompoundButton is the profile's notifications toggle.
        val toggle = row { it as? CompoundButton }
        toggle.performClick()
        // The preference changes as soon as the toggle is clicked, and the removal from the server
        // follows.
        assertFalse(prefs.isNotificationsEnabled())
        assertTrue(AppHost.settle { server.pushDevices()[appId] == null })
        toggle.performClick()
        // Turning it back on registers again through the worker, with the same token.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork("NotificationsRegister"))
        assertEquals(token, server.pushDevices()[appId]?.get("pushToken"))

        val logout = profile.getString(gartetra.trendy.R.string.profile_logout)
        // The row that is a direct child of the list and holds the logout text.
        row { view -> view.takeIf { it.parent == rows && AppHost.texts(it).contains(logout) } }.performClick()
        // Logging out removes the device's registration.
        assertTrue(AppHost.settle { server.pushDevices()[appId] == null })
    }

    /** The system hands FCM's broadcast to the library's receiver, which binds the app's messaging service. */
    private fun bindMessagingService() {
        // create() runs the service's onCreate before its binder is taken.
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        // The action the library binds with to deliver a message.
        val bind = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppHost.app.packageName)
        // Makes a bind for that intent return this service's binder, so broadcasts reach it.
        shadowOf(AppHost.app).setComponentNameAndServiceForBindServiceForIntent(bind,
            ComponentName(AppHost.app, service.javaClass), service.onBind(bind))
    }
}
