/*
 * Drives the sign-in screens end to end under Robolectric. Each test starts from the launcher
 * intent, or from a given login intent, and follows the activities the app opens through AppHost.
 * It fills fields by setting their text and clicks views, then checks the client state stored in
 * AuthPreferences and AppPreferences. Accounts are created directly on the rule's server with
 * signUp, while signIn applies a finished sign-in through SignFlowModel without the login screen.
 * AppHost.chain lists activity names in the order they were opened, which the tests use to check
 * routing through MainActivity.
 */
package gartetra.trendy

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.UserType
import app.auth.SignFlowModel
import app.binding2.AppPreferences
import app.binding2.LocaleManager
import app.binding2.SessionPreferences
import app.likes.AuthRepository
import app.res.MessageType
import app.res.ViewIds
import app.session.AuthPreferences
import app.session.Gender
import app.session.SignEvent
import com.google.android.material.tabs.TabLayout
import gartetra.trendy.ui.login.GenderPickActivity
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.login.LostPasswordActivity
import gartetra.trendy.ui.login.RegisterActivity
import gartetra.trendy.ui.main.MainActivity
import gartetra.trendy.ui.switchregion.SwitchRegionActivity
import gartetra.trendy.ui.walkthrough.WalkthroughActivity
import kotlinx.coroutines.runBlocking
import network.HostnameInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import java.util.Locale

/**
 * First run, region switch, walkthrough, sign-in, registration, lost password, gender pick and the
 * forced re-login, each from the app's launcher against the replacement server, driven through
 * the screens' views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class SignInJobsTest {

    /**
     * The server and app objects are read through getters on every access, so a server assigned to
     * the rule partway through a test is used from then on.
     */
    @get:Rule
    val served = ServerRule()
    private val server get() = served.server
    private val appPreferences get() = AppHost.single<AppPreferences>("appPreferences")
    private val client get() = AppHost.single<AuthPreferences>("authPreferences")
    private val accounts get() = AppHost.single<AuthRepository>("authRepository")

    // --- one test a job

    @Test
    @Config(qualifiers = "en")
    fun theRegionSwitchListsTheRegionsAndReopensMainInTheChosenOne() {
        // Under the en qualifier, the launcher leads to the region list, whose adapter must hold
        // 12 entries.
        val region = AppHost.start(AppHost.launcherIntent())
        assertEquals(SwitchRegionActivity::class.java, region.javaClass)
        assertEquals(12, region.requireViewById<RecyclerView>(ViewIds.list).adapter!!.itemCount)

        // The region is picked by its label, then confirmed with the button showing the switch
        // message; click climbs to the clickable row each time.
        click(region, "Latviešu")
        click(region, region.getString(MessageType.MESSAGE_SWITCH_REGION))
        // Main again, which now sends the resolved language on to the walkthrough
        val next = AppHost.follow()
        // The switch returns through a second Main before the walkthrough opens.
        assertEquals(listOf("MainActivity", "SwitchRegionActivity", "MainActivity", "WalkthroughActivity"), AppHost.chain)
        assertEquals(Locale("lv", "LV"), next.resources.configuration.locales[0])
        assertEquals("lv", LocaleManager.INSTANCE.getStoredLanguageOrNull(AppHost.app))
        // The interceptor's private host field is read by reflection and must equal apiDomain as
        // resolved in the new Latvian locale.
        val host = HostnameInterceptor::class.java.getDeclaredField("host").apply { isAccessible = true }
        assertEquals(next.getString(MessageType.apiDomain), host.get(AppHost.single("hostnameInterceptor")).toString())

        // the walkthrough's first page skips it: the intro counts as shown, and Main sends on to the login
        next.requireViewById<View>(ViewIds.subtitle).performClick()
        assertEquals(LoginActivity::class.java, AppHost.follow().javaClass)
        assertTrue(appPreferences.isIntroDisplayed())
    }

    @Test
    fun theWalkthroughPagesOnAndFinishingItOpensMain() {
        // Under the default cs setup with a fresh client, the launcher leads to the walkthrough.
        val intro = AppHost.start(AppHost.launcherIntent()) as WalkthroughActivity
        val pager = intro.requireViewById<ViewPager>(ViewIds.pager)
        val next = intro.requireViewById<View>(ViewIds.iconEnd)
        val previous = intro.requireViewById<View>(ViewIds.iconStart)
        val finish = intro.requireViewById<View>(ViewIds.title)
        // At the start the pager is on page 0, and both the previous and the finish buttons are
        // gone.
        assertEquals(listOf(0, View.GONE, View.GONE), listOf(pager.currentItem, previous.visibility, finish.visibility))

        // Next, next, previous, next moves the pager through 0, 1, 2, 1, 2. It ends on the last
        // page, where next hides and finish shows. settle(200) follows each click.
        for (button in listOf(next, next, previous, next)) {
            button.performClick()
            AppHost.settle(200)
        }
        assertEquals(listOf(2, View.GONE, View.VISIBLE), listOf(pager.currentItem, next.visibility, finish.visibility))

        finish.performClick()
        // Main, which sends a client that has not signed in on to the login
        assertEquals(LoginActivity::class.java, AppHost.follow().javaClass)
        // Index 2 is the Main opened by finishing, after the first Main and the walkthrough.
        assertEquals("MainActivity", AppHost.chain[2])
        assertTrue(appPreferences.isIntroDisplayed())
    }

    @Test
    fun aClientThatSawTheIntroSignsInOnTheLoginAndGetsTheTabShell() {
        // The account exists on the server and the intro counts as shown, so the launcher goes
        // from Main straight to the login.
        signUp("jana@example.com", "secret1")
        appPreferences.setIntroDisplayed(true)
        val login = AppHost.start(AppHost.launcherIntent())
        assertEquals(listOf("MainActivity", "LoginActivity"), AppHost.chain)

        type(login, ViewIds.inputLayout1, "jana@example.com")
        type(login, ViewIds.inputLayout2, "secret1")
        login.requireViewById<View>(ViewIds.buttonLayout2).performClick()
        assertTabShell(AppHost.follow())
        assertFalse(client.isAnonymous)
        // A signed-in client has a positive user id and both tokens, and its analytics dimension
        // is the registered user type.
        assertTrue(client.userId > 0 && client.accessToken != null && client.refreshToken != null)
        assertEquals(UserType.REGISTERED_USER.toString(), AppHost.single<SessionPreferences>("sessionPreferences").getGaUserDimension())
        assertTrue(appPreferences.isAuthorized())
    }

    @Test
    fun registeringSignsTheNewAccountIn() {
        appPreferences.setIntroDisplayed(true)
        val login = AppHost.start(AppHost.launcherIntent())
        // buttonLayout4 opens registration; the male button is chosen before submitting.
        login.requireViewById<View>(ViewIds.buttonLayout4).performClick()
        val register = AppHost.follow() as RegisterActivity

        type(register, ViewIds.inputLayout1, "eva@example.com")
        type(register, ViewIds.inputLayout2, "secret1")
        register.requireViewById<View>(ViewIds.REGISTER_GENDER_MALE).performClick()
        register.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        assertTabShell(AppHost.follow())
        assertFalse(client.isAnonymous)
        // The gender picked on the form ends up stored on the client.
        assertEquals(Gender.MALE, client.gender)
        assertTrue(appPreferences.isAuthorized())
    }

    @Test
    fun aPasswordResetIsSentAndTheScreenCloses() {
        signUp("jana@example.com", "secret1")
        appPreferences.setIntroDisplayed(true)
        val login = AppHost.start(AppHost.launcherIntent())
        login.requireViewById<View>(ViewIds.buttonLayout3).performClick()
        val lost = AppHost.follow() as LostPasswordActivity

        // The address is typed with spaces around it, and the reset still goes through and closes
        // the screen.
        type(lost, ViewIds.inputLayout1, " jana@example.com ")
        lost.requireViewById<View>(ViewIds.buttonLayout).performClick()
        assertTrue(AppHost.settle { lost.isFinishing })
        // the server has set a new password
        try {
            // The old password must now be refused with 401; fail() is reached only if that
            // sign-in succeeds.
            runBlocking { accounts.signIn("jana@example.com", "secret1") }
            fail("the old password still signs in")
        } catch (e: HttpException) {
            assertEquals(401, e.code())
        }
    }

    @Test
    fun skippingTheLoginAndPickingAGenderOpensMainAsAnAnonymousClient() {
        appPreferences.setIntroDisplayed(true)
        val login = AppHost.start(AppHost.launcherIntent())
        // buttonLayout5 skips the login and leads to the gender pick, where second_button is the
        // choice that stores male.
        login.requireViewById<View>(ViewIds.buttonLayout5).performClick()
        val pick = AppHost.follow() as GenderPickActivity

        pick.requireViewById<View>(ViewIds.second_button).performClick()
        val main = AppHost.follow()
        assertTabShell(main)
        // the home shell opens on the men's tab
        assertEquals(1, main.requireViewById<TabLayout>(ViewIds.tabLayout).selectedTabPosition)
        // Skipping still yields an authorized anonymous client with an access token, and the
        // gender is stored in AppPreferences.
        assertEquals(Gender.MALE, appPreferences.getGender(null))
        assertTrue(client.isAnonymous)
        assertNotNull(client.accessToken)
        assertTrue(appPreferences.isAuthorized())
    }

    @Test
    fun aSignedInClientsStaleTokenIsRefreshedAndARefusedRefreshSendsItToTheLogin() {
        signIn("jana@example.com", "secret1")
        // The refresh token is kept to check that refreshing replaces only the access token.
        val refreshToken = client.refreshToken
        // An access token the server does not know makes Main's first calls need a refresh.
        client.accessToken = "stale"
        // Main's calls (the user's new items) get a new token with the refresh token and go through
        assertTabShell(AppHost.start(AppHost.launcherIntent()))
        assertTrue(AppHost.settle { client.accessToken != "stale" })
        assertEquals(refreshToken, client.refreshToken)
        assertTrue(appPreferences.isAuthorized())
        AppHost.stop()

        client.accessToken = "stale"
        // With both tokens unknown the refresh is refused. The client lands on the login with the
        // token_refresh_failed toast, its refresh token is cleared and it is no longer authorized.
        client.refreshToken = "unknown"
        AppHost.start(AppHost.launcherIntent())
        assertEquals(LoginActivity::class.java, AppHost.follow().javaClass)
        assertEquals(AppHost.app.getString(MessageType.token_refresh_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(null, client.refreshToken)
        assertFalse(appPreferences.isAuthorized())
    }

    // --- the checks and error answers the jobs rest on

    @Test
    @Config(qualifiers = "ru")
    fun aRussianDeviceIsMovedToTheCzechRegionAsAnAnonymousClientThatNeedsNoLogin() {
        // the application's start has reset the client and stored Czech
        assertEquals("cs", LocaleManager.INSTANCE.getStoredLanguageOrNull(AppHost.app))
        // Before any screen starts, the client is already anonymous and authorized, and Czech is
        // stored even though the device is Russian.
        assertTrue(client.isAnonymous && appPreferences.isAuthorized())
        val intro = AppHost.start(AppHost.launcherIntent())
        // No login appears: Main goes straight to the walkthrough, whose configuration uses Czech
        // for the Czech Republic.
        assertEquals(listOf("MainActivity", "WalkthroughActivity"), AppHost.chain)
        assertEquals(Locale("cs", "CZ"), intro.resources.configuration.locales[0])

        intro.requireViewById<View>(ViewIds.subtitle).performClick()
        assertTabShell(AppHost.follow())
        // its first call gets an anonymous client token
        assertTrue(AppHost.settle { client.accessToken != null })
        // The token fetched belongs to an anonymous client, so the client stays anonymous.
        assertTrue(client.isAnonymous)
    }

    @Test
    fun theLoginMapsItsChecksAndTheServersAnswersAndSignsInWithGoogle() {
        appPreferences.setIntroDisplayed(true)
        // Google sign-in: with no Play services here, the stand-in's screen offers the device's Google accounts
        shadowOf(AccountManager.get(AppHost.app)).addAccount(Account("petra@gmail.com", "com.google"))
        // The server is stopped before the login starts, so every request in the first part fails.
        server.stop()
        val login = AppHost.start(AppHost.launcherIntent())
        val signIn = login.requireViewById<View>(ViewIds.buttonLayout2)
        // The message is read anew on each call, since one TextView shows each answer in turn.
        val message = { login.requireViewById<TextView>(ViewIds.messageText).text.toString() }

        // no server: the sign-in and a Google sign-in fail as requests, and skipping finds no anonymous token
        type(login, ViewIds.inputLayout1, "jana@example.com")
        type(login, ViewIds.inputLayout2, "secret1")
        signIn.performClick()
        assertTrue(AppHost.settle { message() == login.getString(MessageType.request_failed) })
        login.requireViewById<View>(ViewIds.buttonLayout5).performClick()
        // With no server, skipping gets no anonymous token: the token_refresh_failed toast appears
        // and follow returns the same login.
        assertTrue(AppHost.settle { ShadowToast.getTextOfLatestToast() == login.getString(MessageType.token_refresh_failed) })
        assertEquals(login, AppHost.follow())
        // buttonLayout1 starts the Google sign-in for a result. The account is picked there and
        // the result handed back, and it fails as a request too.
        login.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        answerStartedForResult(login) { AppHost.click(it.window.decorView, "petra@gmail.com") }
        assertTrue(AppHost.settle { ShadowToast.getTextOfLatestToast() == login.getString(MessageType.request_failed) })

        // A new server from AppHost.serve is assigned to the rule, and the account is registered
        // again on it.
        served.server = AppHost.serve()
        signUp("jana@example.com", "secret1")
        // Each case types both fields and taps sign-in. An empty address gives invalid_username
        // and one without a domain ending gives unknown_username. An empty password gives
        // invalid_password and a wrong one login_failed.
        for ((email, password, shown) in listOf(
            Triple("", "secret1", MessageType.invalid_username),
            Triple("jana@example", "secret1", MessageType.unknown_username),
            Triple("jana@example.com", "", MessageType.invalid_password),
            Triple("jana@example.com", "wrong-password", MessageType.login_failed),
        )) {
            type(login, ViewIds.inputLayout1, email)
            type(login, ViewIds.inputLayout2, password)
            signIn.performClick()
            assertTrue(email + password, AppHost.settle { message() == login.getString(shown) })
        }

        // a Google sign-in left with Back is cancelled: no error shown, still the login
        val toasts = ShadowToast.shownToastCount()
        login.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        answerStartedForResult(login) { it.onBackPressed() }
        assertEquals(login, AppHost.follow())
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertFalse(appPreferences.isAuthorized())

        // the account picked signs in with its ID token: a new Google-registered user on Main
        login.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        // Picking the account now signs in. Main shows the tab shell, and the client is a
        // Google-registered user who is not anonymous.
        answerStartedForResult(login) { AppHost.click(it.window.decorView, "petra@gmail.com") }
        assertTabShell(AppHost.follow())
        assertFalse(client.isAnonymous)
        assertEquals(UserType.GOOGLE_REGISTERED_USER.toString(), AppHost.single<SessionPreferences>("sessionPreferences").getGaUserDimension())
        assertTrue(appPreferences.isAuthorized())
    }

    @Test
    fun aLoginTappedTwiceShowsNoErrorForTheFirstRequestAndOpensTheTabShell() {
        signUp("jana@example.com", "secret1")
        appPreferences.setIntroDisplayed(true)
        val login = AppHost.start(AppHost.launcherIntent())
        type(login, ViewIds.inputLayout1, "jana@example.com")
        type(login, ViewIds.inputLayout2, "secret1")
        val signIn = login.requireViewById<View>(ViewIds.buttonLayout2)
        // the second tap cancels the first request and sends it again
        signIn.performClick()
        signIn.performClick()
        val main = AppHost.follow()
        val message = login.requireViewById<TextView>(ViewIds.messageText)
        // takeIf yields null unless the message is visible, so this passes only when no error is
        // on screen, whatever text the view still holds.
        assertEquals(null, message.text.toString().takeIf { message.visibility == View.VISIBLE })
        assertTabShell(main)
        assertTrue(appPreferences.isAuthorized())
    }

    @Test
    fun registrationChecksTheGenderAndPasswordAndShowsATakenEmail() {
        signUp("jana@example.com", "secret1")
        appPreferences.setIntroDisplayed(true)
        AppHost.start(AppHost.launcherIntent()).requireViewById<View>(ViewIds.buttonLayout4).performClick()
        val register = AppHost.follow()
        val message = { register.requireViewById<TextView>(ViewIds.messageText).text.toString() }

        type(register, ViewIds.inputLayout1, "jana@example.com")
        type(register, ViewIds.inputLayout2, "secret1")
        // Submitting without a gender shows REGISTER_SUBTITLE.
        register.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        assertEquals(register.getString(MessageType.REGISTER_SUBTITLE), message())

        register.requireViewById<View>(ViewIds.REGISTER_GENDER_FEMALE).performClick()
        // A five-character password is refused with PROFILE_FORM_PROGRESS formatted with 6.
        type(register, ViewIds.inputLayout2, "abc12")
        register.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        assertEquals(register.getString(MessageType.PROFILE_FORM_PROGRESS, 6), message())

        type(register, ViewIds.inputLayout2, "secret1")
        register.requireViewById<View>(ViewIds.buttonLayout1).performClick()
        // With a valid form, the server refuses the address registered at the top and
        // PROFILE_FORM_SELECT is shown. The register screen stays and the client is not
        // authorized.
        assertTrue(AppHost.settle { message() == register.getString(MessageType.PROFILE_FORM_SELECT) })
        assertEquals(register, AppHost.follow())
        assertFalse(appPreferences.isAuthorized())
    }

    @Test
    fun theLostPasswordScreenChecksTheAddressAndShowsTheServersRefusal() {
        appPreferences.setIntroDisplayed(true)
        AppHost.start(AppHost.launcherIntent()).requireViewById<View>(ViewIds.buttonLayout3).performClick()
        val lost = AppHost.follow()
        // This screen's answers are read from headerTitle.
        val message = { lost.requireViewById<TextView>(ViewIds.headerTitle).text.toString() }

        // Blanks give LOGIN_FORM_PASSWORD_NEW_SENDING, and an address with nothing after the at
        // sign gives LOGIN_FORM_PASSWORD_NEW_SENT.
        for ((email, shown) in listOf(
            "  " to MessageType.LOGIN_FORM_PASSWORD_NEW_SENDING,
            "jana@" to MessageType.LOGIN_FORM_PASSWORD_NEW_SENT,
            // the server answers 400: no account has the address
            "nobody@example.com" to MessageType.LOGIN_FORM_SIGNUP_NEW,
        )) {
            type(lost, ViewIds.inputLayout1, email)
            lost.requireViewById<View>(ViewIds.buttonLayout).performClick()
            assertTrue(email, AppHost.settle { message() == lost.getString(shown) })
        }
        // The last answer's English text is checked too, and the screen must stay open after a
        // refusal.
        assertEquals("No account has this e-mail address. Sign up as a new user.", message())
        assertFalse(lost.isFinishing)
    }

    @Test
    fun aLoginAskedForByAnotherScreenReturnsItsResultInsteadOfOpeningMain() {
        signUp("jana@example.com", "secret1")
        // as the product detail asks for a sign-in
        val login = AppHost.start(LoginActivity.createIntent(AppHost.app, true, true))
        // Started with this intent, the login hides the skip button.
        assertEquals(View.GONE, login.requireViewById<View>(ViewIds.buttonLayout5).visibility)

        type(login, ViewIds.inputLayout1, "jana@example.com")
        type(login, ViewIds.inputLayout2, "secret1")
        login.requireViewById<View>(ViewIds.buttonLayout2).performClick()
        assertTrue(AppHost.settle { login.isFinishing })
        // The login finishes with RESULT_OK, and follow returns the login itself, so no Main is
        // opened.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(login, AppHost.follow())
        assertTrue(appPreferences.isAuthorized())
    }

    // --- helpers

    private fun signUp(email: String, password: String) = runBlocking {
        // The registration response must be successful, so an address already registered fails the
        // calling test here.
        assertTrue(accounts.register(email, password, "female").isSuccessful)
    }

    /** Signs in as the login screen ends a sign-in. */
    private fun signIn(email: String, password: String) {
        // The account is registered first, so the same test must not have registered the address
        // before.
        signUp(email, password)
        runBlocking {
            AppHost.single<SignFlowModel>("loginManager")
                .applySignEvent(SignEvent(UserType.REGISTERED_USER, accounts.signIn(email, password)))
        }
    }

    /**
     * Passes when the activity is MainActivity and its fragment manager ends up holding
     * HomeFragment under the tag actual-fragment.
     */
    private fun assertTabShell(main: Activity) {
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(AppHost.settle {
            (main as AppCompatActivity).supportFragmentManager.findFragmentByTag("actual-fragment") is app.ui2.HomeFragment
        })
    }

    private fun type(activity: Activity, id: Int, text: String) {
        // The text is set directly, with no key events, and replaces what the field held.
        activity.requireViewById<TextView>(id).text = text
    }

    /** Clicks the view showing [text], or the row that holds it. */
    private fun click(activity: Activity, text: String) {
        // A depth-first search that returns the first TextView, in child order, whose text equals
        // the wanted one.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView) ?: throw AssertionError("no view shows $text")
        // Climbs from the matching text to its nearest clickable ancestor, such as a list row.
        // With none, the cast fails once a parent is not a View.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        AppHost.settle(200)
    }

    /** Runs the activity [caller] started for a result, as [drive] uses it, and hands its result back to [caller]. */
    private fun answerStartedForResult(caller: Activity, drive: (Activity) -> Unit) {
        // Takes the start the caller made for a result, which holds the intent that is used below.
        val request = shadowOf(caller).nextStartedActivityForResult
        shadowOf(AppHost.app).nextStartedActivity // the same start, which AppHost would follow otherwise
        // The started activity's class is loaded from the intent's component, then built with the
        // same intent and run through setup.
        val type = Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java)
        val started = Robolectric.buildActivity(type, request.intent).setup()
        drive(started.get())
        // The started activity must finish before its result code and intent are read and
        // delivered to the caller.
        assertTrue(AppHost.settle { started.get().isFinishing })
        shadowOf(caller).receiveResult(request.intent, shadowOf(started.get()).resultCode, shadowOf(started.get()).resultIntent)
        // The started activity is torn down here because it was built outside AppHost.
        started.pause().stop().destroy()
    }
}
