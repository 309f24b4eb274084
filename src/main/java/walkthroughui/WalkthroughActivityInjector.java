package walkthroughui;

import app.integration.InstallReferrerFetcher;
import app.intro.IntroPresenter;
import gartetra.trendy.ui.walkthrough.WalkthroughActivity;

/**
 * Sets the injected members of WalkthroughActivity (the walkthrough), as the app component hands them over.
 */
public abstract class WalkthroughActivityInjector {
    public static void injectPresenter(WalkthroughActivity instance, IntroPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSessionManager(WalkthroughActivity instance, InstallReferrerFetcher installReferrerTracker) {
        instance.installReferrerTracker = installReferrerTracker;
    }
}
