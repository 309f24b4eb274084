package productgridui;

import app.binding2.AnalyticsTracker;
import presenter.CategoryPresenter;
import ui.category.CategoryFragment;

/**
 * Sets the injected members of CategoryFragment (the category product grid), as the app component hands them over.
 */
public abstract class ProductGridFragmentInjector {
    public static void injectPresenter(CategoryFragment instance, CategoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalyticsTracker(CategoryFragment instance, AnalyticsTracker analyticsUtils) {
        instance.analyticsUtils = analyticsUtils;
    }
}
