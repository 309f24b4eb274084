/*
 * Static setters that assign HomeFragment's presenter and toolbarPresenter fields directly, one
 * field per method, for an injector to call.
 */
package app.ui2;

import app.browse.PendingSearchPresenter;
import app.browse.HomePresenter;

public abstract class FragmentInjectionSetters {
    public static void injectFirstField(HomeFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSecondField(HomeFragment instance, PendingSearchPresenter toolbarPresenter) {
        instance.toolbarPresenter = toolbarPresenter;
    }
}
