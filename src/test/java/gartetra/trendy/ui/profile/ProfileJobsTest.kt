/*
 * Drives the profile screens under Robolectric, from the launcher, for a user who is registered
 * and signed in through the app's own repositories before each test. Helpers open the profile
 * through the home avatar, read list rows as text after scrolling each one into view, tap rows by
 * their text, and confirm dialogs or press the save menu item. Each of these helpers settles
 * afterwards, so queued work has run before the assertions. Tests then check three things: what
 * the screen shows, what the stored session holds, and, through a fresh sign-in, what the server
 * kept.
 */
package gartetra.trendy.ui.profile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.UserType
import app.auth.SignFlowModel
import app.binding2.AppPreferences
import app.binding2.LocaleManager
import app.likes.AuthRepository
import app.likes.LikeRepository
import app.likes.MySizesRepository
import app.likes.UserRepository
import app.res.ViewIds
import app.result.ItemAction
import app.search.RecentSearchesStore
import app.session.AuthPreferences
import app.session.Gender
import app.session.SignEvent
import gartetra.trendy.AppHost
import gartetra.trendy.ServerRule
import gartetra.trendy.R
import gartetra.trendy.ui.homepage.AvatarMenuView
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.profile.mysizes.MySizesActivity
import gartetra.trendy.ui.profile.mysizes.list.MySizesListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException

/**
 * The profile's jobs, each from the app's launcher as a signed-in user reaches them (the avatar in
 * the home tab's toolbar opens the profile), against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs")
class ProfileJobsTest {

    /**
     * Runs a server for each test; the server can be stopped partway through a test to make the
     * next request fail.
     */
    @get:Rule
    val served = ServerRule()
    /**
     * This and the next two are property getters, so the server, repository and preferences are
     * looked up again on every access.
     */
    private val server get() = served.server
    private val accounts get() = AppHost.single<AuthRepository>("authRepository")
    private val client get() = AppHost.single<AuthPreferences>("authPreferences")

    /**
     * Every test starts with a registered user whose gender is female, signed in, so the profile
     * shows the full signed-in list.
     */
    @Before
    fun setUp() {
        runBlocking { accounts.register(EMAIL, PASSWORD, "female") }
        signIn()
    }

    /** As the login screen ends a sign-in. */
    private fun signIn() = runBlocking {
        // Applies the sign-in result as a registered user, which stores the returned session as
        // the login flow would.
        AppHost.single<SignFlowModel>("loginManager")
            .applySignEvent(SignEvent(UserType.REGISTERED_USER, accounts.signIn(EMAIL, PASSWORD)))
    }

    /** What the server keeps of the user: the credentials of a new sign-in. */
    private fun onServer(password: String = PASSWORD) = runBlocking { accounts.signIn(EMAIL, password) }

    /**
     * Starts the app from its launcher intent, which leads to the home screen for the signed-in
     * user.
     */
    private fun home() = AppHost.start(AppHost.launcherIntent())

    /**
     * The home screen can be passed in, so a test can keep it and compare it with what Back
     * returns later.
     */
    private fun openProfile(home: Activity = home()): ProfileActivity {
        AppHost.find(home.window.decorView) { it is AvatarMenuView }!!.performClick()
        return AppHost.follow() as ProfileActivity
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(ViewIds.list)

    /** The rows of a list, each as the texts it shows, scrolled into view one by one. */
    private fun rows(activity: Activity): List<List<String>> {
        val list = list(activity)
        // Builds one list of texts for each adapter position from 0 up to the item count,
        // scrolling to every row in turn.
        return (0 until list.adapter!!.itemCount).map { AppHost.texts(row(list, it)) }
    }

    /** The row at [position], scrolled into view once the list's item animations have run. */
    private fun row(list: RecyclerView, position: Int): View {
        // A row far down the list has no view holder until it is scrolled to, so the scroll comes
        // before the lookup.
        list.scrollToPosition(position)
        // Waits up to 3000 for the animations to end and for the row to be on screen, so the texts
        // and clicks that follow reach a row that is laid out.
        AppHost.settle(3000) { !list.isAnimating && list.findViewHolderForAdapterPosition(position)?.itemView?.isShown == true }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickRow(activity: Activity, text: String) {
        // Reads every row to find the first one that holds the text, then scrolls back to that row
        // and clicks the text inside it. If no row holds the text, the index is -1 and the row
        // lookup fails.
        AppHost.click(row(list(activity), rows(activity).indexOfFirst { text in it }), text)
    }

    private fun sheet(activity: Activity, tag: String): View {
        // Settles first so the dialog fragment has been added before it is looked up by its tag.
        AppHost.settle()
        val sheet = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        return sheet.dialog!!.window!!.decorView
    }

    private fun confirm(): AlertDialog {
        // Takes the most recently shown dialog, so call this only after the action that opens it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        return dialog
    }

    private fun save(activity: Activity) {
        // Presses the save menu item, then settles so the check and any request it starts have
        // finished.
        shadowOf(activity).clickMenuItem(ViewIds.save)
        AppHost.settle()
    }

    @Test
    fun theProfileShowsTheUserAndTheSettingsListAsThePresenterBuildsIt() {
        // Changes the name and hides item 3 on the server before the screen opens, so the list
        // shows both changes.
        runBlocking {
            AppHost.single<UserRepository>("userRepository").changeName("Jana Nová")
            AppHost.single<LikeRepository>("likesRepository").updateLike(3, ItemAction.DISLIKE)
        }
        // Signs in again so the stored session holds the new name, which the avatar and header
        // read.
        signIn()
        val home = home()
        // The avatar shows initials, one from each word of the name.
        assertEquals(listOf("JN"), AppHost.texts(AppHost.find(home.window.decorView) { it is AvatarMenuView }!!))

        val profile = openProfile(home)
        assertEquals("Jana Nová", AppHost.texts(profile.window.decorView).first())
        // The hidden products row shows 1, the count from the single dislike above.
        assertEquals(
            listOf(
                listOf("Shopping"), listOf("My sizes"), listOf("Hidden products", "1"),
                listOf("Account"), listOf("Name", "Jana Nová"), listOf("Gender", "Woman"),
                listOf("Change profile photo"), listOf("Change password"),
                listOf("Settings"), listOf("Notifications"), listOf("Send feedback"), listOf("Region"),
                listOf("Log out"), listOf("Remove account")
            ),
            rows(profile)
        )
        // Row 9 counts from Shopping at 0, which makes it the Notifications row.
        val notifications = AppHost.find(row(list(profile), 9)) { it is CompoundButton } as CompoundButton
        assertTrue(notifications.isChecked)
        notifications.performClick()
        AppHost.settle()
        assertFalse(AppHost.single<AppPreferences>("appPreferences").isNotificationsEnabled())

        clickRow(profile, "Send feedback")
        val browser = shadowOf(AppHost.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The feedback row opens this path under the app's base URL in a browser intent.
        assertEquals(profile.getString(R.string.baseUrl) + "help/contact", browser.dataString)
    }

    @Test
    fun editingTheNameChecksItAndShowsTheServersNameOnTheProfile() {
        val home = home()
        var profile: Activity = openProfile(home)
        clickRow(profile, "Name")
        val edit = AppHost.follow() as EditNameActivity
        val field = edit.findViewById<EditText>(ViewIds.search_input)
        // The field starts empty even though a name may be stored.
        assertEquals("", field.text.toString())

        // Input made only of spaces counts as empty, so the screen stays open and shows the error.
        field.setText("   ")
        save(edit)
        assertTrue(AppHost.texts(edit.window.decorView).contains("Enter your name."))
        assertFalse(edit.isFinishing)

        // The padding is trimmed before saving, so the profile and the server both hold the bare
        // name.
        field.setText("  Jana Nová ")
        save(edit)
        assertTrue(edit.isFinishing)
        profile = AppHost.back()
        assertEquals("Jana Nová", AppHost.texts(profile.window.decorView).first())
        assertEquals(listOf("Name", "Jana Nová"), rows(profile)[4])
        assertEquals("Jana Nová", onServer().nickname)
        // the home avatar shows the new initials on Back
        assertEquals(home, AppHost.back())
        assertEquals(listOf("JN"), AppHost.texts(AppHost.find(home.window.decorView) { it is AvatarMenuView }!!))
    }

    @Test
    fun changingThePasswordRefusesAWrongCurrentOneAndChangesItOnTheServer() {
        val profile = openProfile()
        clickRow(profile, "Change password")
        val edit = AppHost.follow() as EditPasswordActivity
        // The destructuring takes the fields in this order: current, new, repeat.
        val (current, new, repeat) = listOf(ViewIds.email_input, ViewIds.password_input, ViewIds.name_input)
            .map { edit.findViewById<EditText>(it) }

        current.setText("wrong-one")
        new.setText("better1")
        repeat.setText("better1")
        save(edit)
        assertTrue(AppHost.texts(edit.window.decorView).contains("The current password is not correct."))
        assertFalse(edit.isFinishing)

        current.setText(PASSWORD)
        save(edit)
        assertTrue(edit.isFinishing)
        assertEquals(profile, AppHost.back())
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast())
        // After the change the old password no longer signs in; the server answers with 401.
        assertEquals(401, runCatching { onServer() }.exceptionOrNull().let { (it as HttpException).code() })
        // The new password signs in to the same account.
        assertEquals(client.userId, onServer("better1").userId)
    }

    @Test
    fun thePasswordChecksShowOnlyTheFirstFailingOneAndAFailedChangeKeepsTheScreen() {
        clickRow(openProfile(), "Change password")
        val edit = AppHost.follow() as EditPasswordActivity
        val (current, new, repeat) = listOf(ViewIds.email_input, ViewIds.password_input, ViewIds.name_input)
            .map { edit.findViewById<EditText>(it) }
        val shown = { AppHost.texts(edit.window.decorView) }

        save(edit)
        // Saving with every field empty marks all three fields as required.
        assertEquals(3, shown().count { it == "This field is required" })

        current.setText(PASSWORD)
        // "abc12" has five characters, which fails the length check. The mismatch with "abc99" is
        // not shown, because only the first failing check appears.
        new.setText("abc12")
        repeat.setText("abc99")
        save(edit)
        assertEquals(0, shown().count { it == "This field is required" })
        assertTrue(shown().contains("The new password is too short."))
        assertFalse(shown().contains("The passwords do not match."))

        new.setText("better1")
        save(edit)
        assertFalse(shown().contains("The new password is too short."))
        // "better1" passes the length check, and the mismatch is then shown twice.
        assertEquals(2, shown().count { it == "The passwords do not match." })

        // a failure other than the server's refusal of the current password
        server.stop()
        repeat.setText("better1")
        save(edit)
        assertTrue(AppHost.settle { ShadowToast.getTextOfLatestToast() == "Could not change the password." })
        assertFalse(edit.isFinishing)
        assertFalse(shown().contains("The current password is not correct."))
    }

    @Test
    fun theGenderSheetSendsTheChoiceAndTheProfileShowsIt() {
        val profile = openProfile()
        clickRow(profile, "Gender")
        val sheet = sheet(profile, "choose-gender-fragment")
        // the tick stands by the stored gender
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.top_icon).visibility)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.bottom_icon).visibility)

        AppHost.click(sheet, "Man")
        // The sheet closes after a choice, and the new gender reaches the row, the stored session
        // and the server.
        assertFalse(sheet.isShown)
        assertEquals(listOf("Gender", "Man"), rows(profile)[5])
        assertEquals(Gender.MALE, client.gender)
        assertEquals("male", onServer().gender)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theAvatarSheetUploadsAPhotoFromTheCameraOrTheGalleryAndRemovesIt() {
        // With a camera feature and permission to read images, the sheet offers both the camera
        // and the gallery.
        shadowOf(AppHost.app.packageManager).setSystemFeature("android.hardware.camera.any", true)
        shadowOf(AppHost.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val profile = openProfile()
        val progress = profile.findViewById<View>(ViewIds.progress)
        // the header's photo, drawn on the placeholder's background until a photo comes
        val header = profile.findViewById<View>(ViewIds.headerImage)

        /** Picks the sheet's [option]; [answer] plays the app that the sheet asks for the photo. */
        fun pick(option: String, answer: (Intent) -> Intent): String {
            // The avatar before the pick is kept so the check can show the upload replaced it.
            val before = client.avatar
            clickRow(profile, "Change profile photo")
            AppHost.click(sheet(profile, "edit-photo-fragment"), option)
            // The intent the sheet started for a result is answered with RESULT_OK, as the other
            // app would answer.
            val asked = shadowOf(profile).nextStartedActivityForResult.intent
            shadowOf(profile).receiveResult(asked, Activity.RESULT_OK, answer(asked))
            assertEquals(View.VISIBLE, progress.visibility)
            // The progress view shows from the result until the upload ends, waiting up to 5000.
            assertTrue(AppHost.settle(5000) { progress.visibility == View.GONE })
            assertNotEquals(before, client.avatar)
            assertEquals("Profile photo updated.", ShadowToast.getTextOfLatestToast())
            assertEquals(client.avatar, onServer().avatar)
            // Once a photo is set the header has no background; after the photo is removed it gets
            // one again.
            assertNull(header.background)
            return client.avatar!!
        }

        // the camera's stand-in writes its photo where the sheet asks it to
        val fromCamera = pick("Take a photo") { asked ->
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.action)
            @Suppress("DEPRECATION")
            val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // A 64 by 48 red picture is written as JPEG at quality 90 to the output address the
            // intent carries, and the reply itself is empty.
            AppHost.app.contentResolver.openOutputStream(output)!!.use { picture(Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Intent()
        }
        val fromGallery = pick("Choose a photo") { asked ->
            assertEquals(Intent.ACTION_GET_CONTENT, asked.action)
            val file = java.io.File(AppHost.app.cacheDir, "gallery.png")
            // The gallery's answer carries a file address of a blue PNG as its data.
            file.outputStream().use { picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, it) }
            Intent().setData(Uri.fromFile(file))
        }
        // Each upload gives a new avatar value.
        assertNotEquals(fromCamera, fromGallery)

        clickRow(profile, "Change profile photo")
        AppHost.click(sheet(profile, "edit-photo-fragment"), "Remove photo")
        assertTrue(AppHost.settle { client.avatar == null })
        assertEquals("Profile photo removed.", ShadowToast.getTextOfLatestToast())
        assertNotNull(header.background)
        assertNull(onServer().avatar)
    }

    /**
     * A solid picture in one colour, 64 by 48, enough to tell the two uploads apart.
     */
    private fun picture(color: Int) = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    @Test
    fun mySizesShowTheServersChoicesAndAddingOrRemovingASizeReachesIt() {
        val sizes = AppHost.single<MySizesRepository>("mySizesRepository")
        // Sets a size on the server before the screen opens, so the systems list shows "38" beside
        // EU.
        runBlocking { sizes.changeSizeSystem(2, "eu-38") }
        val profile = openProfile()
        clickRow(profile, "My sizes")
        var systems = AppHost.follow() as MySizesActivity
        // drop(1) leaves out the list's first row.
        assertEquals(listOf(listOf("International"), listOf("EU", "38"), listOf("EU shoes")), rows(systems).drop(1))

        clickRow(systems, "International")
        val list = AppHost.follow() as MySizesListActivity
        assertEquals(listOf("Clothing", "XS", "S", "M", "L", "XL"), rows(list).flatten())
        val chip = { size: String -> AppHost.find(list.window.decorView) { it is android.widget.TextView && it.text == size }!! }
        // XS is tapped twice, which turns it on and off again, and S once, so only S stays chosen.
        for (size in listOf("XS", "S", "XS")) AppHost.click(list.window.decorView, size)
        assertFalse(chip("XS").isActivated)
        assertTrue(chip("S").isActivated)

        // Finishing the size list returns to the systems list, which then shows the chosen size.
        list.finish()
        systems = AppHost.back() as MySizesActivity
        assertEquals(listOf("International", "S"), rows(systems)[1])
        // The server holds the one chosen size under its id int-s.
        assertEquals(listOf("int-s"), runBlocking { sizes.fetchMySizes() }.first().activeSizes!!.map { it.seoId })
    }

    @Test
    fun aSizeListStartsFromTheServersChoiceAndTakesBackAChangeTheServerMisses() {
        runBlocking { AppHost.single<MySizesRepository>("mySizesRepository").changeSizeSystem(2, "eu-38") }
        clickRow(openProfile(), "My sizes")
        val systems = AppHost.follow() as MySizesActivity
        clickRow(systems, "EU")
        val list = AppHost.follow() as MySizesListActivity
        val chip = { size: String -> AppHost.find(list.window.decorView) { it is android.widget.TextView && it.text == size }!! }
        // The list opens with the server's choice already ticked.
        assertTrue(chip("38").isActivated)
        assertFalse(chip("40").isActivated)

        server.stop()
        AppHost.click(list.window.decorView, "40")
        // With the server down the tap on 40 cannot be saved, so the chip is switched off again
        // and 38 stays chosen.
        assertTrue(AppHost.settle { !chip("40").isActivated })
        assertTrue(chip("38").isActivated)
    }

    @Test
    fun anAnonymousProfileOffersTheSignUpAndSwitchesTheRegionWithoutAsking() {
        // Logging out first makes the following launch start without a session.
        client.logout()
        // as a client who skips the login and picks a gender
        AppHost.start(AppHost.launcherIntent()).requireViewById<View>(ViewIds.buttonLayout5).performClick()
        AppHost.follow().requireViewById<View>(ViewIds.second_button).performClick()
        val profile = openProfile(AppHost.follow())
        assertTrue(client.isAnonymous)
        // An anonymous user sees a sign-up row first and no account section.
        assertEquals(
            listOf(
                listOf("Sign up for more", "Keep your favourites and sizes on all your devices.", "Sign up"),
                listOf("Shopping"), listOf("Hidden products"),
                listOf("Settings"), listOf("Notifications"), listOf("Send feedback"), listOf("Region")
            ),
            rows(profile)
        )
        clickRow(profile, "Sign up")
        assertTrue(AppHost.follow() is LoginActivity)
        assertEquals(profile, AppHost.back())

        clickRow(profile, "Region")
        val regions = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 11 is checked directly in the dialog's list before the positive button is pressed.
        regions.listView.setItemChecked(11, true)
        confirm()
        assertTrue(AppHost.settle { LocaleManager.INSTANCE.getCurrentLanguage(AppHost.app as Context) == "sk" })
        // no confirmation asked: there is no session to lose
        assertEquals(listOf(regions), ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>())
        assertTrue(AppHost.follow() is LoginActivity)
    }

    @Test
    fun loggingOutClearsTheClientAndReturnsToTheLogin() {
        AppHost.single<RecentSearchesStore>("recentSearchesStore").addRecentSearch("dress")
        // The token is kept so the check below can show that logging out replaced it.
        val token = client.accessToken
        val profile = openProfile()
        val works = { WorkManager.getInstance(AppHost.app).getWorkInfosForUniqueWork("ApplicationLaunchV2").get() }
        // Before logout there is one dynamic shortcut and queued work under this unique name;
        // logout removes the shortcut and cancels all of that work.
        assertEquals(1, ShortcutManagerCompat.getDynamicShortcuts(AppHost.app).size)
        assertTrue(works().isNotEmpty())

        clickRow(profile, "Log out")
        assertTrue(AppHost.settle { client.isAnonymous })
        assertTrue(AppHost.follow() is LoginActivity)
        // The client is given a new anonymous token, and the refresh token and name are cleared.
        assertNotEquals(token, client.accessToken)
        assertNull(client.refreshToken)
        assertNull(client.nickname)
        assertEquals(emptyList<String>(), AppHost.single<RecentSearchesStore>("recentSearchesStore").recentSearches)
        // The stored A/B test key is removed from shared preferences.
        assertNull(AppHost.single<SharedPreferences>("sharedPreferences").getString("active_abtests", null))
        assertEquals(0, ShortcutManagerCompat.getDynamicShortcuts(AppHost.app).size)
        assertTrue(works().all { it.state == WorkInfo.State.CANCELLED })
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndLogsOut() {
        val profile = openProfile()
        clickRow(profile, "Remove account")
        confirm()
        // Waits up to 3000 for the deletion and logout to finish.
        assertTrue(AppHost.settle(3000) { client.isAnonymous })
        assertEquals("Your account was removed.", ShadowToast.getTextOfLatestToast())
        assertTrue(AppHost.follow() is LoginActivity)
        // The deleted account's credentials are refused with 401.
        assertEquals(401, runCatching { onServer() }.exceptionOrNull().let { (it as HttpException).code() })
    }

    @Test
    fun aRemovalTheServerCannotMakeShowsAnErrorAndKeepsTheClientSignedIn() {
        val profile = openProfile()
        clickRow(profile, "Remove account")
        // The server stops after the confirmation dialog has opened but before it is confirmed, so
        // the deletion request fails.
        server.stop()
        confirm()
        AppHost.settle(1000)
        // The error appears in the newest dialog, and the session and the profile stay as they
        // were.
        val shown = AppHost.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("$shown", "Something went wrong" in shown)
        assertFalse(client.isAnonymous)
        assertFalse(profile.isFinishing)
    }

    @Test
    fun switchingTheRegionFromTheProfileLogsOutInTheNewRegion() {
        val profile = openProfile()
        clickRow(profile, "Region")
        val regions = ShadowDialog.getLatestDialog() as AlertDialog
        // the current language's region is checked
        assertEquals(1, regions.listView.checkedItemPosition)
        regions.listView.setItemChecked(11, true)
        confirm()
        // a signed-in user is asked first, since the switch logs out
        confirm()
        assertTrue(AppHost.settle { client.isAnonymous })
        assertEquals("sk", LocaleManager.INSTANCE.getCurrentLanguage(AppHost.app as Context))
        assertTrue(AppHost.follow() is LoginActivity)
    }

    /**
     * The credentials registered in setUp and used for every fresh sign-in that checks the server.
     */
    private companion object {
        const val EMAIL = "jana@example.com"
        const val PASSWORD = "secret1"
    }
}
