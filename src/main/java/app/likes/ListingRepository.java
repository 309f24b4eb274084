package app.likes;

import api.ApiService;

import coroutines.Continuation;

/**
 * Listing data source.
 */
public final class ListingRepository {

    private final ApiService api;

    public ListingRepository(ApiService api) {
        this.api = api;
    }


    /**
     * Page and page size reach the api unchanged; nothing here checks their ranges.
     */
    public Object loadPage(int page, int pageSize, Continuation continuation) {
        return api.getListingPage(page, pageSize, continuation);
    }


    public Object loadById(int listingId, Continuation continuation) {
        return api.getListing(listingId, continuation);
    }
}
