package searchui;

import app.search.SearchPresenter;
import gartetra.trendy.ui.search.SearchActivity;

/**
 * Sets the injected members of SearchActivity (the search screen), as the app component hands them over.
 */
public abstract class SearchActivityInjector {
    public static void injectPresenter(SearchActivity instance, SearchPresenter presenter) {
        instance.presenter = presenter;
    }
}
