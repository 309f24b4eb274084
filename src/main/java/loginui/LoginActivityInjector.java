package loginui;

import app.auth.LoginPresenter;
import app.integration.InstallReferrerFetcher;
import gartetra.trendy.ui.login.LoginActivity;

/**
 * Sets the injected members of LoginActivity (the login screen), as the app component hands them over.
 */
public abstract class LoginActivityInjector {
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSessionManager(LoginActivity instance, InstallReferrerFetcher installReferrerTracker) {
        instance.installReferrerTracker = installReferrerTracker;
    }
}
