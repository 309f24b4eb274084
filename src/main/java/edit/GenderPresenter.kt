package edit

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.session.AuthPreferences
import app.session.Gender

/**
 * Gender picker sheet: shows the user's current gender and passes a new choice on to the view.
 */
class GenderPresenter(
    private val client: AuthPreferences,
    private val analyticsUtils: AnalyticsTracker
) {
    private var view: GenderView? = null

    /** The view shows the stored gender as soon as it is attached. */
    fun attachView(view: GenderView) {
        this.view = view
        view.showGender(client.gender)
    }

    fun detachView() {
        view = null
    }

    fun selectGender(gender: Gender) {
        analyticsUtils.sendEvent(AnalyticsScreen.PROFILE, AnalyticsEvent.EDIT_GENDER, gender.toString())
        view?.showGender(gender)
        view?.onGenderChosen(gender)
    }
}
