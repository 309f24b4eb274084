package loginmodule;

import gartetra.trendy.ui.login.RegisterActivity;

/**
 * Implemented by the activity component; fills the injected members of a RegisterActivity.
 */
public interface RegisterComponent {
    void inject(RegisterActivity activity);
}
