package productdetailui;

import app.productdetail3.ProductDetailPresenter;
import gartetra.trendy.ui.productdetail.ProductDetailActivity;

/**
 * Sets the injected members of ProductDetailActivity (a product's detail), as the app component hands them over.
 */
public abstract class ProductDetailActivityInjector {
    public static void injectPresenter(ProductDetailActivity instance, ProductDetailPresenter presenter) {
        instance.presenter = presenter;
    }
}
