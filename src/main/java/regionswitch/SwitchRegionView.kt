package regionswitch

import app.presenter.HiddenItemsView

/**
 * The region picker as [SwitchRegionPresenter] drives it.
 */
interface SwitchRegionView : HiddenItemsView {
    /** Shows the switch button and flag in the picked language. */
    fun showRegion(lang: String)

    fun openMainScreen()
}
