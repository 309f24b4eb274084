/*
 * Fetches product data from ApiService: search results, a category feed, product detail and
 * product variants. The category feed also sends the serialized ids from ViewedItemTracker. The
 * other methods pass their arguments through unchanged. Every method returns the API's suspend
 * result or the suspension marker.
 */
package app.likes;

import api.ApiService;

import app.integration.ViewedItemTracker;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.HomepageBoxConfiguration;
import gartetra.trendy.network.model.ProductsHomepageBox;
import gartetra.trendy.network.model.ShopsHomepageBox;
import gartetra.trendy.network.model.TrendsHomepageBox;

import java.util.List;

/**
 * Product data source.
 */
public final class ProductRepository {

    private final ApiService api;
    /**
     * Read only by the category feed, which serializes its ids for each request.
     */
    private final ViewedItemTracker sessionManager;

    public ProductRepository(ApiService api, ViewedItemTracker sessionManager) {
        this.api = api;
        this.sessionManager = sessionManager;
    }

    /**
     * Search products.
     */
    public Object searchProducts(String query, Continuation<? super List<HomepageBoxConfiguration>> continuation) {
        return api.searchProducts(query, continuation);
    }

    /**
     * Category feed.
     *
     * @param categoryId Category ID
     * @param gender Category gender
     * @param sort Sort filter
     */
    public Object loadProductsByCategory(int categoryId, String gender, int sort, Continuation<? super ProductsHomepageBox> continuation) {
        // The tracker's ids are serialized when the call is made, so items recorded afterwards are
        // not included in this request.
        String seen = sessionManager.serializeItemIds();
        return api.getCategoryProducts(categoryId, gender, sort, seen, continuation);
    }


    /**
     * The detail and variant calls both take the same product id and tracking id pair and forward
     * them as given.
     */
    public Object loadProductDetail(int productId, String trackingId, Continuation<? super ShopsHomepageBox> continuation) {
        return api.getProductDetail(productId, trackingId, continuation);
    }


    public Object loadProductVariants(int productId, String trackingId, Continuation<? super TrendsHomepageBox> continuation) {
        return api.getProductVariants(productId, trackingId, continuation);
    }

}
