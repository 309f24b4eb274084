package base;

import app.integration.ViewedItemTracker;
import app.ui3.BaseActivity;

/**
 * Sets the injected members of BaseActivity (every activity (their common base)), as the app component hands them over.
 */
public abstract class BaseActivityInjector {
    public static void injectViewedItemTracker(BaseActivity instance, ViewedItemTracker viewedItemTracker) {
        instance.sessionManager = viewedItemTracker;
    }
}
