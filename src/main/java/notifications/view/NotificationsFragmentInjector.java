package notifications.view;

/**
 * Implemented by the fragment component; fills the injected members of a NotificationsFragment.
 */
public interface NotificationsFragmentInjector {
    void inject(NotificationsFragment fragment);
}
