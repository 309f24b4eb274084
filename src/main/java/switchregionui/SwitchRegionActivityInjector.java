package switchregionui;

import gartetra.trendy.ui.switchregion.SwitchRegionActivity;
import regionswitch.SwitchRegionPresenter;

/**
 * Sets the injected members of SwitchRegionActivity (the region switch), as the app component hands them over.
 */
public abstract class SwitchRegionActivityInjector {
    public static void injectPresenter(SwitchRegionActivity instance, SwitchRegionPresenter presenter) {
        instance.presenter = presenter;
    }
}
