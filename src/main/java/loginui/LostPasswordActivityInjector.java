package loginui;

import app.auth.PasswordResetPresenter;
import gartetra.trendy.ui.login.LostPasswordActivity;

/**
 * Sets the injected members of LostPasswordActivity (the lost-password screen), as the app component hands them over.
 */
public abstract class LostPasswordActivityInjector {
    public static void injectPresenter(LostPasswordActivity instance, PasswordResetPresenter presenter) {
        instance.presenter = presenter;
    }
}
