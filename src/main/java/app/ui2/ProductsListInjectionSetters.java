/*
 * Assigns the given ProductListPresenter straight into ProductsListActivity's presenter field,
 * with no checks.
 */
package app.ui2;

import app.browse.ProductListPresenter;

import gartetra.trendy.ui.products.ProductsListActivity;

public abstract class ProductsListInjectionSetters {
    public static void injectActivityField(ProductsListActivity instance, ProductListPresenter presenter) {
        instance.presenter = presenter;
    }
}
