package hiddenitemsui;

import gartetra.trendy.ui.hiddenitems.HiddenProductsFragment;
import hidden.HiddenProductsPresenter;

/**
 * Sets the injected members of HiddenProductsFragment (the list of hidden products), as the app component hands them over.
 */
public abstract class HiddenProductsFragmentInjector {
    public static void injectPresenter(HiddenProductsFragment instance, HiddenProductsPresenter presenter) {
        instance.presenter = presenter;
    }
}
