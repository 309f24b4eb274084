package app.profile.edit

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AnalyticsTracker2
import app.binding2.AppPreferences
import app.binding2.LanguageChanger
import app.binding2.LocaleManager
import app.binding2.NotificationsManager
import app.binding2.SessionPreferences
import app.integration.AbTestManager
import app.integration.AppShortcuts
import app.integration.GoogleSignInClientProvider
import app.presenter.BasePresenter
import app.profile.AccountDeleter
import app.profile.AvatarUploader
import app.profile.DeleteAvatarUseCase
import app.profile.GenderUpdater
import app.profile.GetHiddenItemsStatsUseCase
import app.profile.ProfileState
import app.res.MessageType
import app.result.ActionResult
import app.search.RecentSearchesStore
import app.session.AuthPreferences
import app.session.Gender
import app.logging.Logger
import gartetra.trendy.worker.ApplicationLaunchWorker
import gartetra.trendy.worker.NotificationsRegisterWorker
import kotlinx.coroutines.launch

/**
 * Presenter for the profile and settings screen. It turns view clicks into analytics events, view
 * navigation and coroutine work on `scope`, and sends results back through the nullable `view`, so
 * each call is dropped while no view is attached.
 */
class ProfileSettingsPresenter(
    private val appContext: Context,
    private val clientModel: AuthPreferences,
    private val analyticsUtils: AnalyticsTracker,
    private val notificationsUtils: NotificationsManager,
    private val appPreferences: AppPreferences,
    private val regionHelper: LanguageChanger,
    private val sessionPreferences: SessionPreferences,
    private val recentSearchesModel: RecentSearchesStore,
    private val changeGenderUseCase: GenderUpdater,
    private val uploadNewAvatarUseCase: AvatarUploader,
    private val deleteAvatarUseCase: DeleteAvatarUseCase,
    private val getHiddenItemsStatsUseCase: GetHiddenItemsStatsUseCase,
    private val abTestsManager: AbTestManager,
    private val firebaseUtils: AnalyticsTracker2,
    private val removeAccountUseCase: AccountDeleter
) : BasePresenter<ProfileView>() {

    /**
     * Starts at 0 and is replaced only by a successful loadHiddenItems. refreshProfileView shows 0
     * until that load succeeds, and a failed load keeps the last stored count.
     */
    private var hiddenItemsCount: Int = 0

    /**
     * Built once from appContext when the presenter is constructed. Only logoutUser uses it, to
     * sign out.
     */
    private val googleSignInClient = GoogleSignInClientProvider().getSignInClient(appContext)

    companion object {
        // Positions in this array are the indices exchanged with the view's single-choice dialog.
        // For example, index 0 is "bg" and index 11 is "sk", so reordering the array changes which
        // language a given dialog choice selects.
        private val languageCodes = arrayOf("bg", "cs", "el", "et", "hr", "it", "lv", "lt", "hu", "ro", "sl", "sk")
    }

    /**
     * The callback runs first, before credentials, session, searches, A/B tests and shortcuts are
     * cleared. The view then opens login as a non-closeable register flow. When the view is
     * detached, none of this runs, and that includes the callback.
     */
    private fun logoutUser(callback: (() -> Unit)?) {
        if (isViewAttached()) {
            // Do the rest only when view is attached anymore
            callback?.invoke()
            ApplicationLaunchWorker.cancel(appContext)
            clientModel.logout()
            sessionPreferences.clearSession()
            googleSignInClient.signOut()
            recentSearchesModel.clearRecentSearches()
            abTestsManager.resetAbTests()
            firebaseUtils.resetDefaultParameters()
            AppShortcuts.INSTANCE.removeShortcuts(appContext)
            view?.showDefaultTitle()
            view?.openLogin(isRegister = true, isCloseable = false)
        }
    }

    /**
     * Returns the position of the current language in languageCodes. A language outside the list
     * throws IllegalStateException, which propagates out of onRegionChangeClick and
     * onRegionSelected.
     */
    private fun currentLanguageIndex(): Int {
        val currentLanguage = LocaleManager.INSTANCE.getCurrentLanguage(appContext)
        return languageCodes.indexOf(currentLanguage).let {
            if (it == -1) {
                throw IllegalStateException("Unknown language: $currentLanguage")
            }
            return@let it
        }
    }

    /**
     * The first ProfileState argument is the negation of isAnonymous, so it is true for a
     * signed-in user. The hidden count comes from the cached field, and the notifications flag is
     * read from preferences on every call.
     */
    private fun refreshProfileView() {
        view?.renderProfile(
            profileState = ProfileState(
                !clientModel.isAnonymous,
                clientModel.nickname,
                clientModel.gender
            ),
            hiddenItemsCount = hiddenItemsCount,
            isNotificationsEnabled = appPreferences.isNotificationsEnabled()
        )
    }

    private fun refreshUserInfo() {
        view?.showHeader(
            nickname = clientModel.nickname,
            avatarUrl = clientModel.avatar
        )
    }

    /**
     * showLoading is called before the suspending upload, and hideLoading is called in both
     * branches, so the spinner always ends. On success the header is redrawn from clientModel, so
     * it shows whatever avatar the client model holds. The launched Job is returned.
     */
    private fun uploadAvatar(photoPath: String) = scope.launch {
        view?.showLoading()
        val uploadResult = uploadNewAvatarUseCase.uploadAvatar(photoPath)
        when (uploadResult) {
            is ActionResult.Success -> {
                refreshUserInfo()
                view?.showMessage(MessageType.AVATAR_UPLOADED)
                view?.hideLoading()
            }
            is ActionResult.Failure -> {
                view?.showMessage(MessageType.AVATAR_UPLOAD_ERROR)
                view?.hideLoading()
            }
        }
    }

    /**
     * Teardown is deferred until the token unregistration reports back, so everything in
     * logoutUser happens inside that callback. The callback comes on a worker thread, so the
     * teardown, which touches the view, goes back to the presenter's main-thread scope.
     */
    private fun logout(callback: (() -> Unit)? = null) {
        view?.showLogoutProgress()
        notificationsUtils.unregisterGcmToken { scope?.launch { logoutUser(callback) } }
    }

    fun onChangePasswordClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_PASSWORD)
        view?.openEditPassword()
    }

    fun onEditPhotoClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_PHOTO)
        view?.showEditPhotoDialog()
    }

    /**
     * The event is sent before currentLanguageIndex runs, so it is still recorded when that lookup
     * throws.
     */
    fun onRegionChangeClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.REGION_CHANGE_TAP)
        view?.showSingleChoiceDialog(currentLanguageIndex())
    }

    /**
     * No analytics event and no loading indicator here. On success only the header is redrawn,
     * because it reads the avatar from clientModel.
     */
    fun onDeleteAvatarClick() {
        scope.launch {
            val result = deleteAvatarUseCase()
            when (result) {
                is ActionResult.Success -> {
                    refreshUserInfo()
                    view?.showMessage(MessageType.AVATAR_DELETED)
                }
                is ActionResult.Failure -> {
                    view?.showMessage(MessageType.AVATAR_DELETE_ERROR)
                }
            }
        }
    }

    fun onEditGenderClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_GENDER)
        view?.showChooseGenderDialog()
    }

    fun onEditNameClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_NAME)
        view?.openEditName()
    }

    fun onContactClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.CONTACT_BUTTON)
        view?.openContact()
    }

    /**
     * The profile is redrawn only for a Success whose value is true. Success(false) and Failure
     * leave the view unchanged and show no message.
     */
    fun onGenderSelected(gender: Gender) {
        scope.launch {
            val result = changeGenderUseCase.updateGender(gender)
            if (result is ActionResult.Success && result.value) {
                refreshProfileView()
            }
        }
    }

    fun onHiddenItemsClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.HIDDEN_ITEMS)
        view?.openHiddenItems()
    }

    fun onLogoutClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.LOGOUT_BUTTON)
        logout()
    }

    fun onMySizesClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.MY_SIZES)
        view?.openMySizes()
    }

    fun onPhotoSelected(photoPath: String) {
        uploadAvatar(photoPath)
    }

    /**
     * Returns early when the stored flag already matches, so re-reporting the current state sends
     * no event and touches no worker. Pending registration work is always cancelled first. Turning
     * notifications on enqueues fresh work, and turning them off unregisters the token without
     * waiting for a callback.
     */
    fun onNotificationsToggled(isChecked: Boolean) {
        if (appPreferences.isNotificationsEnabled() == isChecked) {
            return
        }

        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, when (isChecked) {
            true -> AnalyticsEvent.NOTIFICATIONS_TOGGLE_ON
            false -> AnalyticsEvent.NOTIFICATIONS_TOGGLE_OFF
        })
        appPreferences.setNotificationsEnabled(isChecked)
        NotificationsRegisterWorker.cancel(appContext)
        if (isChecked) {
            NotificationsRegisterWorker.enqueue(appContext)
        } else {
            notificationsUtils.unregisterGcmToken()
        }
    }

    fun onLoginClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.LOGIN_BUTTON)
        view?.openLogin(isRegister = false, isCloseable = true)
    }

    /**
     * Choosing the current index does nothing. For a signed-in user the change is not applied here
     * but handed to the view's confirmItemRemoval dialog. An anonymous user goes straight to
     * changeRegion.
     */
    fun onRegionSelected(regionIndex: Int) {
        if (currentLanguageIndex() == regionIndex) {
            return
        }

        if (!clientModel.isAnonymous) {
            // User is logged => show region change dialog
            view?.confirmItemRemoval(regionIndex)
        } else {
            // User isn't logged => just change region
            changeRegion(regionIndex)
        }
    }

    fun onPersonalInfoClick() {
        view?.openPersonalInfo()
    }

    /**
     * The header is refreshed only for a signed-in user, and an anonymous user gets the default
     * title instead. The profile body is redrawn in both cases.
     */
    fun onSessionChanged() {
        if (!clientModel.isAnonymous) {
            refreshUserInfo()
        } else {
            view?.showDefaultTitle()
        }

        refreshProfileView()
    }

    /**
     * On success only the products figure of the stats is kept. A failure leaves the previous
     * count in place and skips the redraw.
     */
    fun loadHiddenItems() {
        scope.launch {
            val result = getHiddenItemsStatsUseCase()
            if (result is ActionResult.Success) {
                hiddenItemsCount = result.value.products
                refreshProfileView()
            }
        }
    }

    /**
     * Redraws the header and the profile body from the current client model and cached count
     * without fetching anything.
     */
    fun refreshAll() {
        refreshUserInfo()
        refreshProfileView()
    }

    /**
     * The event, logout and message follow only a deletion the server made; a failed one shows
     * the error and keeps the user signed in.
     */
    fun onDeleteAccountClick() {
        scope.launch {
            if (removeAccountUseCase.deleteAccount() !is ActionResult.Success) {
                view?.showError()
                return@launch
            }
            analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.ACCOUNT_REMOVE)
            // logout only starts token unregistration, and the teardown runs later in its
            // callback. The message below is therefore shown while the user is still signed in
            // locally.
            logout()
            view?.showMessage(MessageType.ACCOUNT_REMOVED)
        }
    }

    fun trackProfileScreen() {
        analyticsUtils.sendScreenView(AnalyticsScreen.PROFILE)
    }

    /**
     * regionIndex must lie in 0..11, otherwise the array access throws. The event is sent before
     * logout. The locale change runs as the logout callback, so it happens only after token
     * unregistration, only if the view is still attached, and before the session is cleared.
     */
    fun changeRegion(regionIndex: Int) {
        val locale = languageCodes[regionIndex]
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.REGION_CHANGED, locale)

        logout {
            changeLocale(locale)
        }
    }

    /**
     * Logs the target code and passes it to regionHelper. Any restart or resource reload is left
     * to that call.
     */
    private fun changeLocale(locale: String) {
        Logger.d("Changing locale to - %s", locale)

        regionHelper.changeLanguage(locale)
    }
}
