package hiddenitems;

import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity;

/**
 * Implemented by the activity component; fills the injected members of a HiddenItemsActivity.
 */
public interface HiddenItemsActivityComponent {
    void inject(HiddenItemsActivity activity);
}
