/*
 * Stores the given presenter in the activity's presenter field; null is stored as is, without a
 * check.
 */
package similar;

import app.similar.SimilarProductsPresenter;

import gartetra.trendy.ui.similar.SimilarProductsActivity;

public abstract class SimilarProductsModule {

    public static void setPresenter(SimilarProductsActivity activity, SimilarProductsPresenter presenter) {
        activity.presenter = presenter;
    }
}
