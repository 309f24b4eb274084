package loginmodule;

import gartetra.trendy.ui.login.LostPasswordActivity;

/**
 * Implemented by the activity component; fills the injected members of a LostPasswordActivity.
 */
public interface LostPasswordComponent {
    void inject(LostPasswordActivity activity);
}
