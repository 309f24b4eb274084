package mainui;

import app.integration.InstallReferrerFetcher;
import app.rating.RatePromptManager;
import gartetra.trendy.ui.main.MainActivity;
import notifications.NotificationsPresenter;

/**
 * Sets the injected members of MainActivity (the main screen), as the app component hands them over.
 */
public abstract class MainActivityInjector {
    public static void injectPresenter(MainActivity instance, NotificationsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRatePromptManager(MainActivity instance, RatePromptManager rateDialog) {
        instance.rateDialog = rateDialog;
    }

    public static void injectSessionManager(MainActivity instance, InstallReferrerFetcher installReferrerTracker) {
        instance.installReferrerTracker = installReferrerTracker;
    }
}
