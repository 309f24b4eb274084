/*
 * Starts the app the way its launcher does, under Robolectric with the ServerRule's server, and
 * checks which screen opens. A fresh install goes to region choice or to the walkthrough depending
 * on the device language. A client signed in before the start gets MainActivity, and its bottom
 * navigation swaps the fragment shown under one tag. Every start goes through AppHost, so signIn
 * has to run before AppHost.start to change where the launcher intent leads.
 */
package gartetra.trendy

import androidx.appcompat.app.AppCompatActivity
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.WorkManager
import app.res.ViewIds
import gartetra.trendy.lib.ui.view.BottomNavigation
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.switchregion.SwitchRegionActivity
import gartetra.trendy.ui.walkthrough.WalkthroughActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app started from its launcher, as Android starts it, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Applied around every test so each start talks to the rule's server, even though this class
     * never reads the field.
     */
    @get:Rule
    val served = ServerRule()

    @Test
    fun aFreshInstallInAnUnsupportedLanguageAsksForTheRegion() {
        // the device speaks English, which the app has no region for
        assertEquals(SwitchRegionActivity::class.java, AppHost.start(AppHost.launcherIntent()).javaClass)
    }

    /**
     * The cs qualifier makes the device language Czech, which the app has a region for, so the
     * same fresh start skips region choice.
     */
    @Test
    @Config(qualifiers = "cs")
    fun aFreshInstallInASupportedLanguageShowsTheWalkthrough() {
        assertEquals(WalkthroughActivity::class.java, AppHost.start(AppHost.launcherIntent()).javaClass)
    }

    @Test
    @Config(qualifiers = "cs")
    fun aSignedInClientGetsTheTabShellOnHomeAndEachTabShowsItsFragment() {
        // Without this, the cast to MainActivity below fails, because the same cs start opens the
        // walkthrough instead.
        signIn()

        val main = AppHost.start(AppHost.launcherIntent()) as MainActivity
        // A function rather than a value because the fragment under "actual-fragment" changes with
        // each tab click, so it must be looked up again every time.
        val tab = { (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment") }
        assertEquals(app.ui2.HomeFragment::class.java, tab()?.javaClass)
        // the workers it schedules are built by the application's factory (the DI graph's)
        assertTrue(WorkManager.getInstance(main).configuration.workerFactory is HiltWorkerFactory)

        val navigation = main.requireViewById<BottomNavigation>(ViewIds.bottomNavigation)
        val fragments = listOf(app.veldenix.InjectableFragment::class.java, app.ui.TabsFragment::class.java,
            notifications.view.NotificationsFragment::class.java, app.ui2.HomeFragment::class.java)
        for ((index, fragment) in fragments.withIndex()) {
            // Index plus one, mod 4, clicks the children in the order 1, 2, 3, 0, so Home (child
            // 0) comes last and must match the last class in the list.
            navigation.getChildAt((index + 1) % 4).performClick()
            // The assertion carries the fragment's simple name, so a wait that ends without that
            // class resumed names the tab that failed.
            assertTrue(fragment.simpleName, AppHost.settle { tab()?.javaClass == fragment && tab()!!.isResumed })
        }
    }
}
