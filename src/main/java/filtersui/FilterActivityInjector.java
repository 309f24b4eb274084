package filtersui;

import app.filters.FilterPresenter;
import gartetra.trendy.ui.filters.FilterActivity;

/**
 * Sets the injected members of FilterActivity (the filters screen), as the app component hands them over.
 */
public abstract class FilterActivityInjector {
    public static void injectPresenter(FilterActivity instance, FilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
