/*
 * Validates and submits a password change for the edit-password screen after clearing earlier
 * errors. The checks run in order: blank fields, then a new password that is too short, then a
 * mismatch with the confirmation. Only the first check that fails is reported. Valid input is sent
 * in the presenter's coroutine scope. Success logs an analytics event, shows a confirmation and
 * closes the screen, while a failure tells a wrong current password apart from other errors.
 */
package app.profile.edit

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.presenter.BasePresenter
import app.profile.PasswordChanger
import app.result.ActionResult
import app.res.MessageType
import gartetra.trendy.ui.profile.IncorrectCurrectPasswordException
import kotlinx.coroutines.launch

class EditPasswordPresenter(
        private val analyticsUtils: AnalyticsTracker,
        private val changePasswordUseCase: PasswordChanger,
) : BasePresenter<EditPasswordView>() {

    // region Actions

    fun savePassword(currentPassword: String?, newPassword: String?, confirmPassword: String?) {
        view?.clearErrors()
        // After this check the three values are smart-cast to non-null String, so the later
        // branches can use them directly.
        if (currentPassword.isNullOrBlank() || newPassword.isNullOrBlank() || confirmPassword.isNullOrBlank()) {
            view?.validateInputs()
        } else if (newPassword.length < 6) {
            // A five-character password such as "abcde" fails here, while "abcdef" moves on to the
            // mismatch check.
            view?.showNewPasswordError()
        } else if (newPassword != confirmPassword) {
            view?.showPasswordMismatchError()
        } else {
            scope.launch {
                val result = changePasswordUseCase.changePassword(currentPassword, newPassword)
                when (result) {
                    is ActionResult.Success -> {
                        analyticsUtils.sendEvent(
                                AnalyticsScreen.EDIT_PASSWORD,
                                AnalyticsEvent.PASSWORD_CHANGE_COMPLETE
                        )
                        view?.showToast(MessageType.PASSWORD_CHANGED)
                        view?.finishWithSuccess()
                    }
                    is ActionResult.Failure -> {
                        // Only this exception type becomes a field error, and any other failure
                        // gets a generic toast.
                        if (result.exception is IncorrectCurrectPasswordException) {
                            view?.showCurrentPasswordError()
                        } else {
                            view?.showToast(MessageType.PASSWORD_CHANGE_FAILED)
                        }
                    }
                }
            }
        }
    }

    // endregion

    fun trackLeave() {
        analyticsUtils.sendScreenView(AnalyticsScreen.EDIT_PASSWORD)
    }
}
