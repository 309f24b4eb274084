package app.profile.edit

import app.presenter.HiddenItemsView
import app.profile.ProfileState

/**
 * The profile screen as [ProfileSettingsPresenter] drives it.
 */
interface ProfileView : HiddenItemsView {
    /** The header: the user's name as the title and the avatar, or the placeholder without one. */
    fun showHeader(nickname: String?, avatarUrl: String?)

    /** The header of a signed-out profile: the placeholder avatar and the screen title. */
    fun showDefaultTitle()

    /** Rebuilds the rows of the settings list. */
    fun renderProfile(profileState: ProfileState, hiddenItemsCount: Int, isNotificationsEnabled: Boolean)

    fun showLoading()

    fun hideLoading()

    /** Shows the string resource messageId as a toast. */
    fun showMessage(messageId: Int)

    fun showError()

    fun showLogoutProgress()

    fun hideLogoutProgress()

    fun showChooseGenderDialog()

    fun showEditPhotoDialog()

    /** The region picker, with the region at index checked. */
    fun showSingleChoiceDialog(index: Int)

    /** Asks a signed-in user to confirm the switch to the region at itemId, which logs them out. */
    fun confirmItemRemoval(itemId: Int)

    fun confirmAccountRemoval()

    fun openLogin(isRegister: Boolean, isCloseable: Boolean)

    fun openEditName()

    fun openEditPassword()

    fun openMySizes()

    fun openHiddenItems()

    fun openContact()

    fun openPersonalInfo()
}
