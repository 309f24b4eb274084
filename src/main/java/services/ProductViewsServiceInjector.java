/*
 * Static setters that store the repository, the product-views store and the coroutine scope in the
 * service's fields. Each writes one field and checks nothing, so a null argument is stored as it
 * is.
 */
package services;

import app.binding2.TrackingObjectsStore;
import app.likes.TrackingRepository;
import gartetra.trendy.service.ProductViewsService;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the injected members of ProductViewsService (the product-views service), as the app component hands them over.
 */
public abstract class ProductViewsServiceInjector {
    public static void injectProductRepository(ProductViewsService instance, TrackingRepository repository) {
        instance.repository = repository;
    }

    public static void injectProductViewsStore(ProductViewsService instance, TrackingObjectsStore productsViewsPreferences) {
        instance.productsViewsPreferences = productsViewsPreferences;
    }

    /**
     * The scope comes from outside the service, so work launched in it is not ended by this setter
     * or by the service's own fields.
     */
    public static void injectAppScope(ProductViewsService instance, CoroutineScope applicationScope) {
        instance.applicationScope = applicationScope;
    }
}
