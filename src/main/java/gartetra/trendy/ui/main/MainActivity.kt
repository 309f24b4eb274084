/*
 * Hosts four bottom-navigation tabs in one fragment container and serves as the screen for
 * NotificationsPresenter, which drives moves to login, walkthrough or region switch, the rate
 * prompt and the notifications badge. The presenter must be attached before onCreate makes any
 * other presenter call. A "deeplink" extra is handed to DeeplinkActivity and this activity
 * finishes; otherwise a fresh start selects the tab given by the "actual-fragment" extra.
 * onNewIntent applies the same extra when the activity is relaunched.
 */
package gartetra.trendy.ui.main

import app.analytics.AnalyticsScreen
import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.Fragment
import app.integration.AppShortcuts
import app.integration.InstallReferrerFetcher
import app.rating.RatePromptManager
import app.res.LayoutIds
import app.res.ViewIds
import app.ui.TabsFragment
import app.ui2.HomeFragment
import app.veldenix.InjectableFragment
import gartetra.trendy.GartetraApplication
import gartetra.trendy.network.model.UserNewItems
import gartetra.trendy.ui.deeplink.DeeplinkActivity
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.switchregion.SwitchRegionActivity
import gartetra.trendy.ui.walkthrough.WalkthroughActivity
import notifications.NotificationsPresenter
import notifications.NotificationsScreen
import notifications.view.NotificationsFragment

class MainActivity : MainActivityBase(), NotificationsScreen {

    /**
     * Must be assigned before onCreate reaches attach, or Kotlin throws
     * UninitializedPropertyAccessException; onDestroy checks isInitialized for that reason.
     */
    lateinit var presenter: NotificationsPresenter
    lateinit var rateDialog: RatePromptManager
    lateinit var installReferrerTracker: InstallReferrerFetcher

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onNotificationPermissionResult(it)
    }

    private fun onNotificationPermissionResult(it: Boolean) {
        // the result is not used
    }

    override fun requestNotificationPermission() {
        // The POST_NOTIFICATIONS runtime permission exists only from Android 13, so older versions
        // do nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun openLogin() {
        startActivity(LoginActivity.createIntent(this, false))
        finish()
    }

    override fun openWalkthrough() {
        startActivity(Intent(this@MainActivity, WalkthroughActivity::class.java))
        finish()
    }

    override fun onNavigationItemSelected(id: Int) {
        selectTab(id)
    }

    /* Tab ids: 0 home, 1 visual search, 2 likes, 3 notifications. */
    private fun createFragment(id: Int, intent: Intent): Fragment {
        // Unknown ids throw. For id 2 the current intent's "active-tab" extra picks the sub-tab,
        // for example 1 gives TabsFragment.newInstance(1), and a missing extra gives 0.
        return when (id) {
            0 -> HomeFragment.newInstance()

            1 -> {
                InjectableFragment.newInstance()
            }

            2 -> {
                TabsFragment.newInstance(intent.getIntExtra("active-tab", 0))
            }

            3 -> NotificationsFragment.createInstance()
            else -> throw IllegalArgumentException("Unknown identifier: $id")
        }
    }

    /**
     * Returns null for ids outside 0..3, so onBackPressed skips tracking for them.
     */
    private fun tabForId(id: Int): AnalyticsScreen? {
        return when (id) {
            0 -> AnalyticsScreen.HOME
            1 -> AnalyticsScreen.VISUAL_SEARCH
            2 -> AnalyticsScreen.LIKES
            3 -> AnalyticsScreen.NOTIFICATIONS
            else -> null
        }
    }

    private fun selectTab(id: Int): Boolean {
        val fm = supportFragmentManager
        // Once state is saved, commit would throw IllegalStateException, so the switch is dropped
        // and false is returned.
        if (fm.isStateSaved) {
            return false
        }

        if (bottomNavigation.selectedItemId == id) {
            /* if fragment exists it does the job, otherwise recreate it in the block below */
            if (fm.findFragmentByTag("actual-fragment") != null) {
                return false
            }
        }

        val intent = this.intent

        val newFragment = createFragment(id, intent)
        // The fixed tag keeps only one tab fragment in the container and lets onBackPressed find
        // it. commit is asynchronous, so the fragment is not attached yet when the next lines run.
        fm.beginTransaction()
                .replace(ViewIds.content_fragment, newFragment, "actual-fragment")
                .commit()

        presenter.onNavigationTabSelected(id)
        bottomNavigation.removeBadge(id)
        return true
    }

    override fun openRegionSwitch() {
        startActivity(Intent(this, SwitchRegionActivity::class.java))
        finish()
    }

    override fun showNewItemCounts(newItems: UserNewItems) {
        // Only item 3 carries a count badge; zero or a negative count removes it.
        if (newItems.notifications > 0) {
            bottomNavigation.showBadge(3, newItems.notifications)
        } else {
            bottomNavigation.removeBadge(3)
        }
    }

    override fun showRateDialog() {
        if (!isFinishing) {
            rateDialog.maybeShowRatePrompt(this)
        }
    }

    override fun onBackPressed() {
        // The exit is tracked for the current tab before the back decision.
        val screen = tabForId(bottomNavigation.selectedItemId)
        if (screen != null) {
            presenter.trackScreenExit(screen)
        }

        val fm = supportFragmentManager
        val fragment = fm.findFragmentByTag("actual-fragment")
        // The class is compared exactly, so only home, or an empty container, lets back leave the
        // activity. Any other tab switches to tab 0 instead.
        if (fragment == null || fragment.javaClass == HomeFragment::class.java) {
            super.onBackPressed()
        } else {
            setSelectedTab(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /* Without the app's own application class the activity is closed right away. */
        if (application !is GartetraApplication) {
            // super.onCreate is still called because Android requires it; the return then skips
            // all setup, including presenter.attach.
            try {
                super.onCreate(null)
            } catch (ignore: IllegalStateException) {
                // ignored
            }

            finish()
            return
        }

        // Must be called before super.onCreate for the splash screen to apply.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_main)

        presenter.attach(this)

        setupBottomNavigation()

        val deeplink = intent?.getStringExtra("deeplink")
        if (deeplink != null) {
            startActivity(DeeplinkActivity.createIntent(this).putExtra("deeplink", deeplink))
            finish()
        } else {
            presenter.showScreenState()
        }

        // Either the deeplink branch or a presenter navigation such as openLogin may already have
        // called finish, so the rest of the setup is skipped.
        if (isFinishing) {
            return
        } else {

            AppShortcuts.INSTANCE.addShortcuts(this)

            // Only on first creation. After recreation the FragmentManager restores the tagged
            // fragment itself. For example, createIntent(ctx, 3) opens notifications, and no extra
            // opens tab 0.
            if (savedInstanceState == null) {
                presenter.scheduleWorkers()

                setSelectedTab(intent.getIntExtra("actual-fragment", 0))
            }

            // True only when there is no saved state, not after a configuration-change recreation.
            val comingFromLoginOrRegister = savedInstanceState == null

            presenter.onLoginStateChanged(comingFromLoginOrRegister)

            /* Fetch install referrer. */
            installReferrerTracker.fetchInstallReferrer()
        }
    }

    override fun onDestroy() {
        if (::presenter.isInitialized) presenter.detach()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes createFragment read "active-tab" from the newest launch.
        setIntent(intent)
        // Without the extra, the current tab is kept.
        if (intent.hasExtra("actual-fragment")) {
            setSelectedTab(intent.getIntExtra("actual-fragment", 0))
        }
    }

    fun setSelectedTab(tab: Int) {
        bottomNavigation.selectedItemId = tab
    }

    companion object Launcher {
        /**
         * A null tab leaves the extra out, so onCreate falls back to tab 0 and onNewIntent keeps
         * the current tab.
         */
        fun createIntent(ctx: Context, actualFragment: Int? = null): Intent = Intent(ctx, MainActivity::class.java).apply {
            actualFragment?.let { putExtra("actual-fragment", it) }
        }
    }
}
