/*
 * Drives the login screen: each user action records an analytics event, then either sends the view
 * to another screen or launches a coroutine in the inherited scope that calls the auth repository.
 * Credential login reports success by dispatching a SignEvent with the returned credentials, and
 * handleErrorCode turns its failures into view callbacks. An anonymous client token is requested
 * silently on attach when none is stored, and again with progress shown when the user skips login.
 * The token result is written to the shared AuthPreferences. Separate job fields let a new request
 * of each kind cancel the previous one of that kind.
 */
package app.auth

import android.app.Activity
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.UserType
import app.binding2.AnalyticsTracker
import app.likes.AuthRepository
import app.logging.Logger
import app.session.AuthPreferences
import app.session.SignEvent
import com.google.android.gms.common.api.ApiException
import gartetra.trendy.worker.NotificationsRegisterWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginPresenter(
        signFlowModel: SignFlowModel, activity: Activity,
        analyticsUtils: AnalyticsTracker, private val accountsRepository: AuthRepository,
        private val clientModel: AuthPreferences
) : AuthPresenter<GenderPickView>(signFlowModel, analyticsUtils, activity, accountsRepository) {

    /**
     * Starts a silent anonymous sign-in only when AuthPreferences holds no access token, so a
     * stored token is left alone and this call produces no progress or error callbacks on the
     * view.
     */
    override fun attach(view: GenderPickView) {
        super.attach(view)
        if (clientModel.accessToken == null) {
            autoSignIn(true)
        }
    }

    /**
     * Each job field holds the latest coroutine of its kind, and launching a new one cancels the
     * previous, so two overlapping logins cannot both report to the view.
     */
    private var loginJob: Job? = null
    private var autoLoginJob: Job? = null
    private val appContext = activity.applicationContext

    fun signInWithToken(token: String) {
        if (!isViewAttached())
            return
        loginWithGoogleToken(AnalyticsScreen.LOGIN_SIGN_IN, token)
    }

    fun onLostPasswordClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.LOST_PASSWORD_TAP)
        view?.openLostPassword()
    }

    fun onRegistrationClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.REGISTRATION_TAP)
        view?.openRegistration()
    }

    fun onSkipClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.SKIP_LOGIN)
        // With a token already stored the user goes straight to gender pick; otherwise a visible
        // anonymous sign-in runs and opens gender pick itself when it succeeds.
        if (clientModel.accessToken != null) {
            view?.openGenderPick()
        } else {
            view?.showTokenProgress()
            autoSignIn()
        }
    }

    fun onTosClick() {
        analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.TOS_CLICKED)
        view?.openTerms()
    }

    fun loginWithCredentials(username: String?, password: String?) {
        analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.LOGIN_TAP)
        view?.clearErrors()
        if (!validateCredentials(username, password)) return
        view?.showLoginProgress()
        loginJob?.cancel()
        loginJob = scope.launch {
            try {
                val credentials = accountsRepository.signIn(username!!, password!!)
                view?.hideLoginProgress()
                analyticsUtils.sendEvent(AnalyticsScreen.LOGIN_SIGN_IN, AnalyticsEvent.LOGIN_SIGNIN_COMPLETED)
                dispatchEvent(SignEvent(UserType.REGISTERED_USER, credentials))
            } catch (e: HttpException) {
                Logger.logError(e)
                // A 401 gets its own view callback; every other status, including 500 from
                // non-HTTP failures, goes to showRequestFailed.
                handleErrorCode(e.code())
            } catch (e: CancellationException) {
                // Rethrown so that cancelling loginJob ends the coroutine, instead of the generic
                // handler catching it and showing a request failure.
                throw e
            } catch (e: Exception) {
                Logger.logError(e)
                handleErrorCode(500)
            }
        }
    }

    fun onBackToIntro() {
        analyticsUtils.sendScreenView(AnalyticsScreen.INTRO_LOGIN)
    }

    fun onGoogleSignInError(exception: ApiException) {
        onGoogleSignInFailure(AnalyticsScreen.LOGIN_SIGN_IN, exception)
    }

    private fun handleErrorCode(code: Int) {
        view?.hideLoginProgress()
        if (code == 401) {
            view?.showLoginFailed()
        } else {
            view?.showRequestFailed()
        }
    }

    private fun autoSignIn(silent: Boolean = false) {
        autoLoginJob?.cancel()
        autoLoginJob = scope.launch {
            try {
                val credentials = accountsRepository.requestClientToken()
                // The token, anonymous flag and synchronization token are all stored before the
                // notifications worker is enqueued, and isAnonymous marks the stored token as a
                // client token rather than a user login.
                clientModel.accessToken = credentials.accessToken
                clientModel.isAnonymous = true
                clientModel.synchronizationToken = credentials.synchronizationToken
                NotificationsRegisterWorker.enqueue(appContext)
                if (!silent) {
                    view?.hideTokenProgress()
                    view?.openGenderPick()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // In silent mode a failure is swallowed with no view callback, and the token stays
                // unset, so the next attach or skip tries again.
                if (!silent) {
                    view?.showAnonymousSignInFailed()
                    view?.hideTokenProgress()
                }
            }
        }
    }
}
