/*
 * Injection contract whose inject takes a SimilarProductsActivity.
 */
package similar;

import gartetra.trendy.ui.similar.SimilarProductsActivity;

public interface SimilarProductsComponent {
    void inject(SimilarProductsActivity activity);
}
