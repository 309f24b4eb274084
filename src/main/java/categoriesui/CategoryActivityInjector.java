package categoriesui;

import app.categories.CategoriesPresenter;
import gartetra.trendy.ui.categories.CategoryActivity;

/**
 * Sets the injected members of CategoryActivity (the category browser), as the app component hands them over.
 */
public abstract class CategoryActivityInjector {
    public static void injectPresenter(CategoryActivity instance, CategoriesPresenter presenter) {
        instance.presenter = presenter;
    }
}
