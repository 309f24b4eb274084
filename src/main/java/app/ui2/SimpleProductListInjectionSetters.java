/*
 * Assigns the given ItemLikePresenter straight into SimpleProductListActivity's presenter field,
 * with no checks.
 */
package app.ui2;

import app.browse.ItemLikePresenter;

import gartetra.trendy.ui.products.SimpleProductListActivity;

public abstract class SimpleProductListInjectionSetters {
    public static void injectPresenterField(SimpleProductListActivity instance, ItemLikePresenter presenter) {
        instance.presenter = presenter;
    }
}
