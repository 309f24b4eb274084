package loginmodule;

import gartetra.trendy.ui.login.GenderPickActivity;

/**
 * Implemented by the activity component; fills the injected members of a GenderPickActivity.
 */
public interface GenderPickComponent {
    void inject(GenderPickActivity activity);
}
