package collectionsui;

import app.ui.TabsFragment;
import favourites.presenter.LikesTabAnalytics;

/**
 * Sets the injected members of TabsFragment (the likes tab), as the app component hands them over.
 */
public abstract class CollectionsFragmentInjector {
    public static void injectPresenter(TabsFragment instance, LikesTabAnalytics presenter) {
        instance.presenter = presenter;
    }
}
