package loginui;

import app.auth.SignUpPresenter;
import gartetra.trendy.ui.login.RegisterActivity;

/**
 * Sets the injected members of RegisterActivity (the registration screen), as the app component hands them over.
 */
public abstract class RegisterActivityInjector {
    public static void injectPresenter(RegisterActivity instance, SignUpPresenter presenter) {
        instance.presenter = presenter;
    }
}
