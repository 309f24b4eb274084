package di;

import gartetra.trendy.ui.walkthrough.WalkthroughActivity;

/**
 * Implemented by the activity component; fills the injected members of a WalkthroughActivity.
 */
public interface ActivityInjector {
    void injectWalkthroughActivity(WalkthroughActivity activity);
}
