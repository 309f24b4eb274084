package gartetra.trendy

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.content.FileProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import api.ApiConfig
import app.analytics.UserType
import app.auth.SignFlowModel
import app.likes.AuthRepository
import app.session.SignEvent
import app.integration.ApplicationLaunchStarter
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import network.HostnameInterceptor
import notifications.NotificationsPresenter
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowViewGroup
import stubserver.ApiServer
import java.io.File
import java.time.Duration
import javax.inject.Provider

/**
 * Runs the app as Android starts it, with Robolectric as the host: the manifest's application,
 * then the activity an intent resolves to, and each activity that one starts in turn.
 */
object AppHost {

    init {
        // Services bound by the app are created, bound, unbound and ended as Android does it
        System.setProperty("robolectric.bindRealServices", "true")
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    private val started = mutableListOf<ActivityController<out Activity>>()

    /** The activities started, in order. */
    val chain get() = started.map { it.get().javaClass.simpleName }

    /** The replacement API server (on a free port by default), with the app's API host pointed at it. */
    fun serve(port: Int = 0): ApiServer {
        val server = ApiServer.start(port, Duration.ofHours(1))
        // as LanguageChanger points it at the region's apiDomain
        single<HostnameInterceptor>("hostnameInterceptor").setHost(ApiConfig.buildUrl(server.baseUrl()))
        return server
    }

    /** One of the app component's objects, by the component's field for it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> single(field: String): T {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val provider = component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component)
        return (provider as Provider<*>).get() as T
    }

    /**
     * What a new process brings and Robolectric, which keeps one sandbox for many tests, leaves out:
     * the app's once-per-process flags start cleared, and the manifest's startup provider runs
     * (androidx.startup, with the process lifecycle GartetraApplication observes). A test that
     * calls it lets the process lifecycle stop at its end: [stop], then [settle] for a second.
     */
    fun newProcess() {
        for ((type, flag) in listOf(ApplicationLaunchStarter::class.java to "launched", NotificationsPresenter::class.java to "workerRegistered")) {
            type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun viewIntent(link: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)

    /** Starts the intent's activity and follows the activities started from it; returns the top one. */
    fun start(intent: Intent): Activity {
        // Frames come as the clock moves, as on a device: a splash screen kept on screen only
        // skips frames then (DeeplinkActivity's), instead of drawing again at once without end.
        ShadowChoreographer.setPaused(true)
        forgetFileProviderRoots()
        var next: Intent? = intent
        while (next != null) {
            val info = app.packageManager.resolveActivity(next, 0)!!.activityInfo
            // the one below goes to the background, or away if it finished itself
            started.lastOrNull()?.let { if (it.get().isFinishing) it.pause().stop().destroy() else it.pause().stop() }
            val type = Class.forName(info.name).asSubclass(Activity::class.java)
            started += Robolectric.buildActivity(type, Intent(next).setClassName(app, info.name)).setup()
            settle()
            next = nextOwnStart()
        }
        return started.last().get()
    }

    /** Follows the activities the shown one has started since (after a click, say); returns the top one. */
    fun follow(): Activity {
        settle()
        return nextOwnStart()?.let { start(it) } ?: started.last().get()
    }

    /**
     * Ends the top activity, as Back or its own finish() ends it, and brings back the one below,
     * which gets the result when it started the top one for a result.
     */
    fun back(): Activity {
        val top = started.removeAt(started.lastIndex)
        val below = started.last()
        val ended = top.get()
        if (!ended.isFinishing) ended.finish()
        top.pause()
        val request = generateSequence { shadowOf(below.get()).nextStartedActivityForResult }.toList()
            .lastOrNull { it.intent.filterEquals(ended.intent) }
        below.restart()
        if (request != null && request.requestCode >= 0) {
            shadowOf(below.get()).callOnActivityResult(request.requestCode, shadowOf(ended).resultCode, shadowOf(ended).resultIntent)
        }
        below.resume()
        top.stop().destroy()
        settle()
        return below.get()
    }

    /** The first view under [root], in layout order, that [match]es. */
    fun find(root: View, match: (View) -> Boolean): View? = when {
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /**
     * FileProvider keeps each authority's roots in a static map, which outlives the test whose data
     * directory they name; the next test's files would lie outside them.
     */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** The next activity started of this app's (others, such as the permission prompt, stay out). */
    private fun nextOwnStart(): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == app.packageName) return intent
        }
    }

    /** Runs the main looper (and its clock) until [done] or the time is up; API calls answer on other threads. */
    fun settle(millis: Long = 1500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** The texts of the views shown, in layout order (an empty field by its hint). */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf((view.text?.ifBlank { null } ?: view.hint ?: "").toString())
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    /** Clicks the shown view with [text] under [root], or the nearest clickable view holding it. */
    fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(root) ?: throw AssertionError("No view shows \"$text\" among ${texts(root)}")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle(500)
    }

    /** Draws the activity's window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Ends the activities started, newest first. */
    fun stop() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }
}

/**
 * The replacement API server around each test ([AppHost.serve]); after it, the activities started
 * end and the server stops ([settleMillis] later, for the app's last calls).
 */
class ServerRule(private val settleMillis: Long = 0) : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = AppHost.serve()
    }

    override fun after() {
        AppHost.stop()
        if (settleMillis > 0) AppHost.settle(settleMillis)
        server.stop()
    }
}

/**
 * Android's own ViewAnimator in place of Robolectric's shadow (named in robolectric.properties).
 * That shadow kept the shown child apart from the field ViewSwitcher.getNextView reads, so a
 * TextSwitcher wrote every second text into its hidden view (the filters' count went blank).
 */
@Implements(ViewAnimator::class)
class RealViewAnimator : ShadowViewGroup()

/** Signs a new account in as the login screen ends a sign-in (the intro counts as shown). */
fun signIn(email: String = "jana@example.com") {
    val accounts = AppHost.single<AuthRepository>("authRepository")
    runBlocking {
        accounts.register(email, "secret1", "female")
        AppHost.single<SignFlowModel>("loginManager")
            .applySignEvent(SignEvent(UserType.REGISTERED_USER, accounts.signIn(email, "secret1")))
    }
}
