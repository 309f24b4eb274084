/*
 * Shared base presenter for sign-in flows. It reports Google sign-in cancellations, failures and
 * completions to analytics, and exchanges a Google token for credentials through the repository
 * inside the presenter's coroutine scope. It also checks email and password fields in a fixed
 * order. Subclasses choose the AnalyticsScreen passed to each call. A successful Google login ends
 * by dispatching a SignEvent rather than returning a value, and view calls are null-safe, so they
 * do nothing when no view is present.
 */
package app.auth

import android.app.Activity
import android.util.Patterns
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.UserType
import app.binding2.AnalyticsTracker
import app.likes.AuthRepository
import app.session.SignEvent
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

abstract class AuthPresenter<V : SignFlowBaseView>(
  signFlowModel: SignFlowModel,
  protected val analyticsUtils: AnalyticsTracker,
  private val activity: Activity,
  private val accountsRepository: AuthRepository,
) : BaseSignFlowPresenter<V>(signFlowModel) {
  /**
   * A cancellation only records a cancel event and shows nothing. Every other status code is
   * recorded as an error and shows an error message, but only while the view is attached.
   */
  protected open fun onGoogleSignInFailure(
    screen: AnalyticsScreen,
    ex: ApiException,
  ) {
    // 12501: the user cancelled the Google sign-in
    if (ex.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
      analyticsUtils.sendEvent(screen, AnalyticsEvent.LOGIN_GOOGLE_CANCEL)
      return
    }
    analyticsUtils.sendEvent(screen, AnalyticsEvent.LOGIN_GOOGLE_ERROR)
    if (isViewAttached) {
      view?.showGoogleSignInError()
    }
  }

  protected fun loginWithGoogleToken(
    screen: AnalyticsScreen,
    token: String
  ) {
    // Progress is shown before the coroutine starts, so it is already visible while the repository
    // call is pending.
    view?.showLoginProgress()
    // hideLoginProgress runs on both paths. A success dispatches a SignEvent typed as a Google
    // registered user.
    scope.launch {
      try {
        val credentials = accountsRepository.signInWithGoogle(token)
        analyticsUtils.sendEvent(
          screen,
          AnalyticsEvent.LOGIN_GOOGLE_COMPLETED
        )
        dispatchEvent(SignEvent(UserType.GOOGLE_REGISTERED_USER, credentials))
        view?.hideLoginProgress()
      } catch (e: Exception) {
        // Any exception from the token exchange, analytics or dispatch ends up here, so the error
        // event and message follow any failure in the try block.
        analyticsUtils.sendEvent(screen, AnalyticsEvent.LOGIN_GOOGLE_ERROR)
        view?.showGoogleSignInError()
        view?.hideLoginProgress()
      }
    }
  }

  protected fun validateCredentials(email: String?, password: String?): Boolean {
    if (email == null || email.isBlank()) {
      view?.showEmptyEmailError()
      return false
    }
    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      view?.showInvalidEmailError()
      return false
    }
    if (password == null || password.isBlank()) {
      view?.showEmptyPasswordError()
      return false
    }
    return true
  }
}
