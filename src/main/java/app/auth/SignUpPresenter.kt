/*
 * Drives the email sign-up screen. It validates the form, registers through the repository, and on
 * success immediately signs in with the same email and password, so the flow ends with a SignEvent
 * for a registered user. Registration and the follow-up login each run in their own coroutine job,
 * and a new attempt cancels the previous job of the same kind. A 400 response is parsed from its
 * JSON error body to choose between an email-taken message, a server-supplied message and a
 * generic failure. Google sign-in failures and tokens are passed to the base presenter with the
 * sign-up analytics screen.
 */
package app.auth

import android.app.Activity
import androidx.core.os.bundleOf
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.analytics.UserType
import app.binding2.AnalyticsTracker
import app.likes.AuthRepository
import app.logging.Logger
import retrofit2.Response
import app.session.Gender
import app.session.SignEvent
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class SignUpPresenter(
  signFlowModel: SignFlowModel,
  analyticsUtils: AnalyticsTracker,
  activity: Activity,
  private val accountsRepository: AuthRepository,
) : AuthPresenter<RegistrationView>(signFlowModel, analyticsUtils, activity, accountsRepository) {
  /**
   * Handle to the running registration coroutine. It is cancelled and replaced on each register
   * tap that passes validation.
   */
  private var registerDisposable: Job? = null
  private var loginDisposable: Job? = null

  fun onGoogleTokenReceived(token: String) {
    // A token that arrives while no view is attached is dropped, so no progress or error appears.
    if (!isViewAttached) {
      return
    }
    loginWithGoogleToken(AnalyticsScreen.LOGIN_SIGN_UP, token)
  }

  fun onTermsClicked() {
    // This tap is recorded under INTRO_LOGIN, unlike the LOGIN_SIGN_UP screen used by the other
    // events here.
    analyticsUtils.sendEvent(AnalyticsScreen.INTRO_LOGIN, AnalyticsEvent.TOS_CLICKED)
    view?.openTerms()
  }

  fun onRegisterClicked(
    email: String?,
    password: String?,
    gender: Gender?
  ) {
    analyticsUtils.sendEvent(AnalyticsScreen.LOGIN_SIGN_UP, AnalyticsEvent.REGISTER_TAP)
    view?.clearErrors()
    // The validation checks show their own errors, and an invalid form never shows the progress
    // indicator.
    if (!validateSignUpForm(email, password, gender)) {
      return
    }
    view?.showRegisterProgress()
    registerDisposable?.cancel()
    registerDisposable = scope.launch {
      try {
        // The non-null assertions depend on validateSignUpForm having passed, which guarantees a
        // non-blank email and password and a non-null gender. The gender is sent as its toString
        // value.
        val response = accountsRepository.register(email!!, password!!, gender!!.toString())
        if (response.isSuccessful) {
          logSignUpEvent()
          // Progress stays visible on success, and loginAfterSignUp hides it once the sign-in
          // finishes or fails.
          loginAfterSignUp(email, password)
        } else if (response.code() == 400) {
          handleRegisterError(response)
        } else {
          showGenericError()
        }
        if (!response.isSuccessful) {
          view?.hideRegisterProgress()
        }
      } catch (exception: CancellationException) {
        // Cancellation is rethrown so that a job replaced by a newer tap does not show an error.
        throw exception
      } catch (exception: Exception) {
        showGenericError()
      }
    }
  }

  private fun validateSignUpForm(
    email: String?,
    password: String?,
    gender: Gender?
  ): Boolean {
    // The base checks run first, then gender, then length. Example: a valid email, password "abc"
    // and a set gender give showPasswordTooShortError(6) and false. With gender null, the gender
    // error wins even for a short password.
    if (validateCredentials(email, password)) {
      if (gender == null) {
        view?.showGenderMissingError()
        return false
      }
      return if (password!!.length < MIN_PASSWORD_LENGTH) {
        view?.showPasswordTooShortError(MIN_PASSWORD_LENGTH)
        false
      } else true
    }
    return false
  }

  private fun loginAfterSignUp(
    email: String,
    password: String
  ) {
    loginDisposable?.cancel()
    loginDisposable = scope.launch {
      try {
        val credentials = accountsRepository.signIn(email, password)
        analyticsUtils.sendEvent(
          AnalyticsScreen.LOGIN_SIGN_UP,
          AnalyticsEvent.LOGIN_SIGNUP_COMPLETED
        )
        view?.hideRegisterProgress()
        dispatchEvent(SignEvent(UserType.REGISTERED_USER, credentials))
      } catch (exception: CancellationException) {
        throw exception
      } catch (exception: Exception) {
        showLoginError()
      }
    }
  }

  private fun logSignUpEvent() {
    // Called only after a successful register response and before the login attempt.
    analyticsUtils.logFirebaseEvent("sign_up", bundleOf("method" to "email"))
  }

  /**
   * Reads the integer under "error". If there is no error body, it returns without showing
   * anything. Unparsable JSON or a missing or non-integer "error" value throws, which is logged
   * and shown as a generic registration failure.
   */
  private fun handleRegisterError(response: Response<Unit>) {
    try {
      val errorBody = response.errorBody() ?: return
      val body = JSONObject(errorBody.string())
      val errorCode = body.getInt(EXTRA_ERROR)
      if (errorCode == ERROR_CODE_EMAIL_TAKEN) {
        analyticsUtils.sendEvent(AnalyticsScreen.LOGIN_SIGN_UP, AnalyticsEvent.EMAIL_EXISTS)
        view?.showEmailTakenError()
      } else {
        // optString yields "" when the key is absent, so a missing message falls through to
        // showRegisterFailed.
        val errorMessage = body.optString(EXTRA_ERROR_MESSAGE)
        if (errorMessage.isNotEmpty()) {
          view?.showEmailError(errorMessage)
        } else {
          view?.showRegisterFailed()
        }
      }
    } catch (exception: Exception) {
      Logger.logError(exception)
      view?.showRegisterFailed()
    }
  }

  /**
   * Used when registration succeeded but the automatic sign-in failed.
   */
  private fun showLoginError() {
    view?.hideRegisterProgress()
    view?.showSignInAfterRegisterFailed()
  }

  private fun showGenericError() {
    view?.hideRegisterProgress()
    view?.showRegisterFailed()
  }

  fun onGoogleSignInError(exception: ApiException) {
    onGoogleSignInFailure(AnalyticsScreen.LOGIN_SIGN_UP, exception)
  }

  fun onNavigateToIntro() {
    analyticsUtils.sendScreenView(AnalyticsScreen.INTRO_REGISTER)
  }

  companion object {
    private const val EXTRA_ERROR = "error"
    private const val EXTRA_ERROR_MESSAGE = "error_message"
    /**
     * Compared with the integer "error" field of a 400 response body.
     */
    private const val ERROR_CODE_EMAIL_TAKEN = 7
    /**
     * A password of exactly 6 characters passes, and 5 characters fail.
     */
    private const val MIN_PASSWORD_LENGTH = 6
  }
}
