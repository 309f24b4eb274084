/*
 * Contract for filling a ProductsListActivity's injected fields in one call.
 */
package app.ui2;

import gartetra.trendy.ui.products.ProductsListActivity;

public interface ProductsListInjector {
    void inject(ProductsListActivity activity);
}
