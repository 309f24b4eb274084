package deeplink;

import gartetra.trendy.ui.deeplink.DeeplinkActivity;

/**
 * Implemented by the activity component; fills the injected members of a DeeplinkActivity.
 */
public interface DeeplinkActivityComponent {
    void inject(DeeplinkActivity activity);
}
