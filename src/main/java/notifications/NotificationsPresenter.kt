/*
 * Picks which entry screen to open, starts background work, and on login runs a one-time app
 * initialisation, loads new-item counts and asks for a rating and notification permission. The
 * registration worker is guarded by a companion flag, so every presenter instance in the process
 * shares it. The init call runs on applicationScope with Dispatchers.IO, and its done-marker is
 * saved only after it succeeds.
 */
package notifications

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AppPreferences
import app.binding2.LocaleManager
import app.binding2.SessionPreferences
import app.binding2.TimingPreferences
import app.integration.ApplicationLaunchStarter
import app.likes.AppLaunchRepository
import app.likes.UserRepository
import app.presenter.BasePresenter
import gartetra.trendy.worker.NotificationsRegisterWorker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger

class NotificationsPresenter @Inject constructor(
	private val analyticsUtils: AnalyticsTracker,
	private val profileRepository: UserRepository,
	private val appContext: Context,
	private val sessionPreferences: SessionPreferences,
	private val newItemsPreferences: TimingPreferences,
	private val appPreferences: AppPreferences,
	private val applicationScope: CoroutineScope,
	private val workManagerLauncher: ApplicationLaunchStarter,
	private val applicationRepository: AppLaunchRepository,
) : BasePresenter<NotificationsScreen>() {
	private fun registerNotificationsWorker() {
		// The marker is set only after initApplication returns, so if it throws, the flag stays
		// unset and the next login tries again.
		if (!sessionPreferences.isInitLaunchCalled()) {
			applicationScope.launch(Dispatchers.IO) {
				try {
					applicationRepository.initApplication(appPreferences.getGenderOrFemale())
					sessionPreferences.markInitLaunchCalled()
				} catch (e: Exception) {
					Logger.logError(e)
				}
			}
		}
	}

	private fun fetchNewItems() = scope.launch {
		try {
			// Any exception is only logged, and counts reach the view only when hasNewer() is
			// true.
			val newItems = profileRepository.loadUser(newItemsPreferences.getNotificationsTime())
			if (newItems.hasNewer()) {
				view?.showNewItemCounts(newItems)
			}
		} catch (e: Exception) {
			Logger.logError(e)
		}
	}

	fun showScreenState() {
		// Branches are tested in order and the first match wins. For example, with a cached
		// language and the unknown language unresolved, the region switch opens even if the intro
		// was never shown. When all checks pass, nothing opens.
		when {
			LocaleManager.INSTANCE.getCachedLanguage() != null && !appPreferences.isUnknownLanguageResolved() ->
				view?.openRegionSwitch()

			!appPreferences.isIntroDisplayed() -> view?.openWalkthrough()
			!appPreferences.isAuthorized() -> view?.openLogin()
		}
	}

	fun scheduleWorkers() {
		// This launch is queued on every call. Only the registration worker below is limited to
		// once.
		workManagerLauncher.enqueueLaunch(null)
		// The flag lives in memory only, so it resets when the process restarts.
		if (workerRegistered) return
		workerRegistered = true
		NotificationsRegisterWorker.enqueue(appContext)
	}

	fun onLoginStateChanged(isLoggedIn: Boolean) {
		if (isLoggedIn) {
			registerNotificationsWorker()
			fetchNewItems()
			view?.showRateDialog()
			if (appPreferences.isNotificationsEnabled()) {
				view?.requestNotificationPermission()
			}
		}
	}

	fun onNavigationTabSelected(tabId: Int) {
		when (tabId) {
			// Only tab id 3 has an effect. Any other id is ignored.
			3 -> newItemsPreferences.resetNotificationsTime()
		}
	}

	fun trackScreenExit(screen: AnalyticsScreen) {
		analyticsUtils.sendEvent(screen, action = AnalyticsEvent.SYSTEM_BACK_BUTTON)
	}

	companion object {
		private var workerRegistered = false
	}
}
