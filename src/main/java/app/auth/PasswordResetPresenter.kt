/*
 * Validates an email typed on the lost-password screen and, if it passes, asks the auth repository
 * to send a reset, reporting progress, success and failure to the view and to analytics. The
 * address is trimmed first, so surrounding spaces neither fail the checks nor reach the
 * repository.
 */
package app.auth

import android.util.Patterns
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.likes.AuthRepository
import kotlinx.coroutines.launch
import retrofit2.HttpException

class PasswordResetPresenter(
        signFlowModel: SignFlowModel,
        private val analyticsUtils: AnalyticsTracker,
        private val accountsRepository: AuthRepository
) : BaseSignFlowPresenter<LoginView>(signFlowModel) {

    fun trackLostPasswordView() {
        analyticsUtils.sendScreenView(AnalyticsScreen.LOST_PASSWORD)
    }

    fun sendPasswordReset(email: String?) {
        analyticsUtils.sendEvent(AnalyticsScreen.LOST_PASSWORD, AnalyticsEvent.SEND_PASSWORD_TAP)
        val address = email?.trim()
        view?.clearError()
        if (address.isNullOrBlank()) {
            view?.showEmptyEmailError()
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
            view?.showInvalidEmailError()
            return
        }
        view?.showProgress()
        scope.launch {
            try {
                accountsRepository.resetPassword(address)
                view?.hideProgress()
                analyticsUtils.sendEvent(AnalyticsScreen.LOST_PASSWORD, AnalyticsEvent.PASSWORD_RESET_COMPLETE)
                view?.onPasswordResetSent()
            } catch (e: Exception) {
                analyticsUtils.sendEvent(AnalyticsScreen.LOST_PASSWORD, AnalyticsEvent.PASSWORD_RESET_FAILED)
                view?.hideProgress()
                // Only a 400 response gets the extra callback. Every failure still records the
                // failure event and calls hideProgress.
                if (e is HttpException && e.code() == 400) {
                    view?.showUnknownEmailError()
                }
            }
        }
    }
}
