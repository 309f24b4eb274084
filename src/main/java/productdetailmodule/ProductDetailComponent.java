package productdetailmodule;

import gartetra.trendy.ui.productdetail.ProductDetailActivity;

/**
 * Implemented by the activity component; fills the injected members of a ProductDetailActivity.
 */
public interface ProductDetailComponent {
    void inject(ProductDetailActivity activity);
}
