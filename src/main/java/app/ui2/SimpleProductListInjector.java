/*
 * Contract for filling a SimpleProductListActivity's injected fields in one call.
 */
package app.ui2;

import gartetra.trendy.ui.products.SimpleProductListActivity;

public interface SimpleProductListInjector {
    void inject(SimpleProductListActivity activity);
}
