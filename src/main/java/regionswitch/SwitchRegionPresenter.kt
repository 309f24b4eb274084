package regionswitch

import android.content.Context
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsScreen
import app.binding2.AnalyticsTracker
import app.binding2.AppPreferences
import app.binding2.LanguageChanger
import app.presenter.BasePresenter

/**
 * The region picker shown when the stored language is no longer offered: a picked language is
 * previewed, and the switch button applies it and opens the main screen.
 */
class SwitchRegionPresenter(
    private val languageChanger: LanguageChanger,
    private val analyticsUtils: AnalyticsTracker,
    private val appPreferences: AppPreferences,
    private val appContext: Context,
) : BasePresenter<SwitchRegionView>() {

    /** The picked language; "cs" is the row the language list starts with selected. */
    private var language = "cs"

    fun onResume() {
        view?.showRegion(language)
    }

    fun switchRegion(lang: String) {
        language = lang
        view?.showRegion(lang)
    }

    /** The switch button: applies the picked language, which resolves the unknown one. */
    fun onBackClicked() {
        analyticsUtils.sendEvent(AnalyticsScreen.SETTINGS, AnalyticsEvent.REGION_CHANGED, language)
        languageChanger.changeLanguage(language)
        appPreferences.setUnknownLanguageResolved(true)
        view?.openMainScreen()
    }
}
