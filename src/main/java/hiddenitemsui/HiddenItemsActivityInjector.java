package hiddenitemsui;

import gartetra.trendy.ui.hiddenitems.HiddenItemsActivity;
import hidden.HiddenItemsPresenter;

/**
 * Sets the injected members of HiddenItemsActivity (the hidden-items screen), as the app component hands them over.
 */
public abstract class HiddenItemsActivityInjector {
    public static void injectPresenter(HiddenItemsActivity instance, HiddenItemsPresenter presenter) {
        instance.presenter = presenter;
    }
}
