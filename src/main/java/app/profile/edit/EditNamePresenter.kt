/*
 * Runs the edit-name screen: it exposes the stored nickname and submits a new name with analytics
 * tracking. Saving rejects null or blank input with an error on the attached view. Otherwise it
 * runs the update in the presenter's coroutine scope and closes the screen only when the result is
 * a success.
 */
package app.profile.edit

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.presenter.BasePresenter
import app.profile.NameUpdater
import app.result.ActionResult
import app.res.MessageType
import app.session.AuthPreferences
import kotlinx.coroutines.launch

class EditNamePresenter(
        private val clientModel: AuthPreferences,
        private val analyticsUtils: AnalyticsTracker,
        private val changeNameUseCase: NameUpdater,
) : BasePresenter<EditNameView>() {

    fun getUserName() = clientModel.nickname

    // region Actions

    fun saveName(name: CharSequence?) {
        // The event is sent before validation, so a tap that is rejected as blank is still
        // counted.
        analyticsUtils.sendEvent(
                AnalyticsScreen.EDIT_NAME,
                AnalyticsEvent.SAVE_BUTTON
        )

        if (name.isNullOrBlank()) {
            view?.showNameError(MessageType.NAME_EMPTY)
        } else {
            scope.launch {
                val result = changeNameUseCase.updateName(name.toString())
                if (result is ActionResult.Success) {
                    view?.finishWithSuccess()
                }
            }
        }
    }

    // endregion

    fun trackLeave() {
        analyticsUtils.sendScreenView(AnalyticsScreen.EDIT_NAME)
    }
}
