package services;

import gartetra.trendy.service.ProductViewsService;

/**
 * Implemented by the service component; fills the injected members of a ProductViewsService.
 */
public interface ProductViewsServiceComponent {
    void inject(ProductViewsService service);
}
