package switchregioninjection;

import gartetra.trendy.ui.switchregion.SwitchRegionActivity;

/**
 * Implemented by the activity component; fills the injected members of a SwitchRegionActivity.
 */
public interface SwitchRegionComponent {
    void inject(SwitchRegionActivity activity);
}
