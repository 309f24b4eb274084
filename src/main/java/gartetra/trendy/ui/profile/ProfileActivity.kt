/*
 * Shows the user's profile and settings screen: a collapsing header with avatar and title above a
 * list of tappable rows. The activity acts as a passive view for the injected presenter. onCreate
 * attaches the view and calls onSessionChanged, and the presenter answers through the render, show
 * and open methods below. Each row built in renderProfile carries a lambda that sends its click
 * back to the presenter, and the gender and avatar pickers report through listener callbacks that
 * also forward there. The presenter is detached in onDestroy; onStart reloads hidden items and
 * onResume tracks the screen.
 */
package gartetra.trendy.ui.profile

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ToolbarListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as ThemedAlertDialogBuilder
import app.profile.ProfileDividerDecoration
import app.profile.ProfileState
import app.profile.edit.ProfileSettingsPresenter
import app.profile.edit.ProfileView
import app.res.ArrayResources
import app.res.DimenResources
import app.res.DrawableRes
import app.res.MessageType
import app.resources.ColorIds
import app.resources.DrawableResources
import app.session.Gender
import app.binding2.ErrorHelper
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.appbar.AppBarLayout
import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity
import gartetra.trendy.ui.login.LoginActivity
import gartetra.trendy.ui.profile.mysizes.MySizesActivity
import javax.inject.Inject
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ui.profile.adapter.ProfileAdapter
import ui.profile.adapter.ProfileItem
import utils.UrlOpener

class ProfileActivity : BaseProfileActivity(),
    ProfileView,
    GenderPickerFragment.Listener,
    AvatarPickerFragment.Listener {

    companion object {
        fun createIntent(ctx: Context) = Intent(ctx, ProfileActivity::class.java)
    }

    /**
     * Must be set before onCreate reaches presenter.attach, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ProfileSettingsPresenter
    private lateinit var profileAdapter: ProfileAdapter
    private lateinit var binding: ToolbarListBinding
    /**
     * It is non-cancelable, so the user cannot close it while a logout runs. It is dismissed again
     * in onDestroy so the window is not leaked.
     */
    private lateinit var logoutProgressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView because the toolbar, app bar and list listeners all go
        // through this binding.
        binding = ToolbarListBinding.inflate(layoutInflater)

        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener(::onAppBarOffsetChanged))
        profileAdapter = ProfileAdapter(this)
        binding.list.run {
            adapter = profileAdapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(
                ProfileDividerDecoration(
                    this@ProfileActivity,
                    ContextCompat.getDrawable(this@ProfileActivity, DrawableRes.DIVIDER)!!,
                    this@ProfileActivity.resources.getDimensionPixelSize(DimenResources.PROFILE_ITEM_SPACING)
                )
            )
        }
        // Attaching comes first so that anything onSessionChanged pushes back already reaches this
        // view.
        presenter.attach(this)
        presenter.onSessionChanged()
        logoutProgressDialog = ProgressDialog(this).apply {
            setMessage(resources.getString(MessageType.LOGOUT_PROGRESS))
            setCancelable(false)
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into a view that is going
        // away.
        presenter.detach()
        logoutProgressDialog.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackProfileScreen()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    // Fades the avatar and its progress out as the app bar collapses
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // The offset runs from 0 (expanded) down to -totalScrollRange (collapsed). For example,
        // with a range of 200 and an offset of -50, alpha is 1 - 0.25 = 0.75; when fully collapsed
        // it is 0.
        val alpha = 1 - offset / -appBarLayout.totalScrollRange.toFloat()
        binding.avatar.alpha = alpha
        binding.avatarProgress.alpha = alpha
    }

    override fun onStart() {
        super.onStart()
        presenter.loadHiddenItems()
    }

    override fun showHeader(title: String?, imageUrl: String?) {
        // Null, empty and whitespace-only URLs all fall back to the default avatar.
        if (!imageUrl.isNullOrBlank()) {
            // Removes the placeholder background and padding so the circle-cropped photo fills the
            // view; showDefaultHeader puts the background back.
            binding.avatar.background = null
            binding.avatar.setPadding(0, 0, 0, 0)
            Glide.with(this)
                .load(imageUrl)
                .circleCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.avatar)
        } else {
            showDefaultHeader()
        }

        // Set in both branches; a null title is assigned as is.
        binding.toolbar.title = title
    }

    private fun showDefaultHeader() {
        binding.avatar.setBackgroundResource(DrawableRes.AVATAR_BACKGROUND)
        binding.avatar.setImageResource(DrawableResources.E)
    }

    override fun renderProfile(
        userData: ProfileState,
        hiddenItemsCount: Int,
        notificationsEnabled: Boolean
    ) {
        // Items are shown in the order they are added. Logged out, the list is: promo, shopping
        // heading, hidden items, second heading, notifications, feedback, region. Logged in, the
        // promo is dropped, and the list adds my sizes, the first section with name, gender, photo
        // and possibly password, and ends with logout and remove account.
        val items = mutableListOf<ProfileItem>()
        if (!userData.isEnabled) {
            items += ProfileItem.RegistrationPromo { presenter.onLoginClick() }
        }
        items += ProfileItem.Heading(getString(MessageType.PROFILE_SECTION_SHOPPING))
        if (userData.isEnabled) {
            items += ProfileItem.IconItem(
                DrawableResources.r,
                ContextCompat.getColor(this, ColorIds.l),
                getString(MessageType.PROFILE_MY_SIZES),
                null
            ) { presenter.onMySizesClick() }
        }
        items += ProfileItem.IconItem(
            DrawableResources.z,
            null,
            getString(MessageType.PROFILE_HIDDEN_ITEMS),
            hiddenItemsCount.takeIf { it > 0 }) { presenter.onHiddenItemsClick() }
        if (userData.isEnabled) {
            items += ProfileItem.Heading(getString(MessageType.firstSectionTitle))
            items += ProfileItem.ValueItem(
                getString(MessageType.PROFILE_NAME),
                userData.name
            ) { presenter.onEditNameClick() }
            items += ProfileItem.ValueItem(
                getString(MessageType.PROFILE_GENDER), getString(
                    if (userData.gender == Gender.MALE) MessageType.GENDER_MALE
                    else MessageType.GENDER_FEMALE
                )
            ) { presenter.onEditGenderClick() }
            items += ProfileItem.Item(
                getString(MessageType.PROFILE_CHANGE_PHOTO)
            ) { presenter.onEditPhotoClick() }
            // The password row is hidden whenever a Google account is the last signed-in account.
            if (GoogleSignIn.getLastSignedInAccount(this@ProfileActivity) == null) {
                items += ProfileItem.Item(
                    getString(MessageType.PROFILE_CHANGE_PASSWORD)
                ) { presenter.onChangePasswordClick() }
            }
        }
        items += ProfileItem.Heading(getString(MessageType.secondSectionTitle))
        items += ProfileItem.ToggleItem(
            getString(MessageType.PROFILE_NOTIFICATIONS),
            notificationsEnabled
        ) { presenter.onNotificationsToggled(it) }
        items += ProfileItem.Item(
            getString(MessageType.PROFILE_FEEDBACK)
        ) { presenter.onContactClick() }
        items += ProfileItem.Item(
            getString(MessageType.PROFILE_REGION)
        ) { presenter.onRegionChangeClick() }
        if (userData.isEnabled) {
            items += ProfileItem.Item(
                getString(MessageType.PROFILE_LOGOUT),
                null
            ) { presenter.onLogoutClick() }
            items += ProfileItem.Item(
                getString(MessageType.PROFILE_REMOVE_ACCOUNT),
                ContextCompat.getColor(
                    this@ProfileActivity,
                    ColorIds.a
                )
            ) { confirmAccountRemoval() }
        }
        // The whole list is rebuilt and handed to the adapter on every render.
        profileAdapter.submitItems(items)
    }

    override fun showChooseGenderDialog() {
        // The tag lookup keeps a second picker from opening while one is already visible.
        val fragment = supportFragmentManager.findFragmentByTag("choose-gender-fragment") as GenderPickerFragment?
        if (fragment?.dialog?.isShowing == true) {
            return
        }
        // Showing a DialogFragment after state is saved would commit a transaction and throw
        // IllegalStateException, so the request is dropped.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        GenderPickerFragment().show(supportFragmentManager, "choose-gender-fragment")
    }

    override fun showEditPhotoDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("edit-photo-fragment") as AvatarPickerFragment?
        if (fragment?.dialog?.isShowing == true) {
            return
        }
        if (supportFragmentManager.isStateSaved) {
            return
        }
        AvatarPickerFragment().show(supportFragmentManager, "edit-photo-fragment")
    }

    /**
     * index preselects a row. The item listener is null, so tapping a row only moves the check,
     * and the choice is read when OK is pressed.
     */
    override fun showSingleChoiceDialog(index: Int) {
        ThemedAlertDialogBuilder(this)
            .setTitle(MessageType.REGION_PICKER_TITLE)
            .setSingleChoiceItems(ArrayResources.REGIONS, index, null)
            .setPositiveButton(android.R.string.ok) { di, _ ->
                val selectedIndex = (di as AlertDialog).listView.checkedItemPosition
                presenter.onRegionSelected(selectedIndex)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Dismissing a dialog that is not showing has no effect, so this can be called more than once.
     */
    override fun hideLogoutProgress() {
        logoutProgressDialog.dismiss()
    }

    /**
     * Picker callback; the choice goes straight to the presenter, which decides what to save and
     * re-render.
     */
    override fun onGenderSelected(gender: Gender) {
        presenter.onGenderSelected(gender)
    }

    override fun onPhotoSelected(photoPath: String) {
        presenter.onPhotoSelected(photoPath)
    }

    override fun openMySizes() {
        startActivity(MySizesActivity.createIntent(this))
    }

    override fun openHiddenItems() {
        startActivity(HiddenItemsActivity.createIntent(this))
    }

    override fun showLoading() {
        binding.avatar.visibility = View.INVISIBLE
        binding.avatarProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.avatar.visibility = View.VISIBLE
        binding.avatarProgress.visibility = View.GONE
    }

    override fun showLogoutProgress() {
        logoutProgressDialog.show()
    }

    override fun openLogin(clearTask: Boolean, backBtnVisible: Boolean) {
        startActivity(
            LoginActivity.createIntent(this, backBtnVisible).apply {
                // With clearTask, every activity in the current task is removed, including this
                // one, and login becomes the new root.
                if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        )
    }

    /**
     * messageId is a string resource id, shown in a long toast.
     */
    override fun showMessage(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_LONG).show()
    }

    override fun showError() {
        ErrorHelper.showErrorDialog(
            this,
            MessageType.ERROR_DIALOG_TITLE,
            MessageType.ERROR_DIALOG_MESSAGE
        )
    }

    /**
     * The confirmation uses the region-change texts. changeRegion receives itemId only when OK is
     * pressed; cancel does nothing.
     */
    override fun confirmItemRemoval(itemId: Int) {
        ThemedAlertDialogBuilder(this)
            .setTitle(MessageType.REGION_CHANGE_TITLE)
            .setMessage(MessageType.REGION_CHANGE_MESSAGE)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                presenter.changeRegion(itemId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The account is deleted only through the positive button; the list row just opens this
     * dialog.
     */
    override fun confirmAccountRemoval() {
        ThemedAlertDialogBuilder(this)
            .setTitle(MessageType.REMOVE_ACCOUNT_TITLE)
            .setMessage(MessageType.REMOVE_ACCOUNT_MESSAGE)
            .setPositiveButton(MessageType.REMOVE_ACCOUNT_CONFIRM) { _, _ ->
                presenter.onDeleteAccountClick()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity reaches STARTED; calling it later, for example in a click handler, throws.
     */
    private val editNameLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleActivityResult)

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK triggers a full refresh; back or cancel from the edit screen leaves the
        // profile as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.refreshAll()
        }
    }

    override fun openEditName() {
        // REORDER_TO_FRONT brings an existing EditNameActivity instance to the front instead of
        // stacking a second one.
        editNameLauncher.launch(EditNameActivity.createIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        })
    }

    override fun openEditPassword() {
        startActivity(EditPasswordActivity.createIntent(this))
    }

    /**
     * Resets both the avatar and the toolbar title, unlike showHeader, which keeps a given title.
     */
    override fun showDefaultTitle() {
        showDefaultHeader()
        binding.toolbar.setTitle(MessageType.PROFILE_TITLE)
    }

    override fun notifyRefresh() {
        // Forwards to the presenter's avatar-deletion handler.
        presenter.onDeleteAvatarClick()
    }

    /** Opens the contact help page of the API's site in the browser. */
    override fun openContact() {
        // The two strings are joined with no separator added, so together they must form a full
        // URL.
        UrlOpener.open(this, Uri.parse(getString(MessageType.base_url) + getString(MessageType.contact_path)))
    }

    /** Opens the personal data help page of the API's site in the browser. */
    override fun openPersonalInfo() {
        UrlOpener.open(this, Uri.parse(getString(MessageType.base_url) + getString(MessageType.personal_info_path)))
    }
}
