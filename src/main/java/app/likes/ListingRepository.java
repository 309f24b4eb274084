/*
 * Fetches paged lists of SegmentBrand and, by id, lists of BrandSegment from ApiService. No state
 * is kept beyond the API reference.
 */
package app.likes;

import api.ApiService;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.BrandSegment;
import gartetra.trendy.network.model.SegmentBrand;

import java.util.List;

/**
 * Listing data source.
 */
public final class ListingRepository {

    private final ApiService api;

    public ListingRepository(ApiService api) {
        this.api = api;
    }


    public Object loadPage(int page, int pageSize, Continuation<? super List<SegmentBrand>> continuation) {
        // The API takes the page size before the page number, the reverse of this method's own
        // parameters. Keep this order if either signature changes.
        return api.getListingPage(pageSize, page, continuation);
    }


    public Object loadById(int listingId, Continuation<? super List<BrandSegment>> continuation) {
        return api.getListing(listingId, continuation);
    }
}
