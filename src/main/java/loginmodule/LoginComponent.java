package loginmodule;

import gartetra.trendy.ui.login.LoginActivity;

/**
 * Implemented by the activity component; fills the injected members of a LoginActivity.
 */
public interface LoginComponent {
    void inject(LoginActivity activity);
}
