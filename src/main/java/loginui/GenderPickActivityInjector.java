package loginui;

import app.auth.IntroPresenter;
import gartetra.trendy.ui.login.GenderPickActivity;

/**
 * Sets the injected members of GenderPickActivity (the gender pick of a new anonymous user), as the app component hands them over.
 */
public abstract class GenderPickActivityInjector {
    public static void injectPresenter(GenderPickActivity instance, IntroPresenter presenter) {
        instance.presenter = presenter;
    }
}
