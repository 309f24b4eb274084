package notificationsui;

import notifications.view.NotificationsFragment;
import notifications2.NotificationsViewModel;

/**
 * Sets the injected members of NotificationsFragment (the notifications tab), as the app component hands them over.
 */
public abstract class NotificationsFragmentInjector {
    public static void injectPresenter(NotificationsFragment instance, NotificationsViewModel presenter) {
        instance.presenter = presenter;
    }
}
