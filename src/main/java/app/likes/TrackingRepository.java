/*
 * Sends event and impression data to ApiService and fetches filter, tag and review data. Several
 * calls attach the ids serialized from ViewedItemTracker at the moment of the call. The batch
 * product-tracking calls wrap TrackingObject entries with the application id, which is read once
 * at construction. Methods with a typed result return it directly. Calls whose reply is not needed
 * replace it with Unit, unless the call suspended.
 */
package app.likes;

import api.ApiService;

import app.binding2.AppPreferences;

import app.integration.ViewedItemTracker;

import gartetra.trendy.network.model.FilterSection;
import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.ItemTag;
import gartetra.trendy.network.model.ProductFilterResponse;
import gartetra.trendy.network.model.ProductFilters;
import gartetra.trendy.network.model.ReviewsSummaryItem;
import gartetra.trendy.network.model.TrackingObject;
import gartetra.trendy.network.request.ProductTrackingRequest;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Tracking data source.
 */
public final class TrackingRepository {

    private final ApiService api;
    private final ViewedItemTracker sessionManager;
    /**
     * Value of getApplicationId(). It is added to every ProductTrackingRequest built here.
     */
    private final String token;

    public TrackingRepository(AppPreferences config, ApiService api, ViewedItemTracker sessionManager) {
        this.api = api;
        this.sessionManager = sessionManager;
        this.token = config.getApplicationId();
    }


    public Object trackEvent(int eventType, int entityId, int campaignId, Map<String, String> extra, Continuation<? super Unit> continuation) {
        // The result is returned as is, without mapping to Unit. It is still either Unit or the
        // suspension marker.
        return api.trackEvent(eventType, entityId, campaignId, extra, continuation);
    }


    public Object trackBatch(Map<String, String> batch, Continuation<? super ProductFilterResponse> continuation) {
        // The string map is forwarded unchanged. The server's ProductFilterResponse is returned,
        // or the marker.
        return api.trackBatch(batch, continuation);
    }


    public Object trackEvents(Map<String, String> events, Continuation<? super ProductFilters> continuation) {
        return api.trackEvents(events, continuation);
    }


    /**
     * A page of one multi-valued filter group's values, in its sections, for the filter map;
     * limit and offset count values.
     */
    public Object loadFilterSections(int tagType, int limit, int offset, Map<String, String> filter, Continuation<? super List<FilterSection>> continuation) {
        return api.getFilterSections(tagType, limit, offset, filter, continuation);
    }


    public Object trackView(int impressionId, int itemId, Continuation<? super Item> continuation) {
        // Seen ids are serialized for each call. Views, filter queries, lists, impressions and
        // clicks all attach them the same way.
        String seenIds = sessionManager.serializeItemIds();
        return api.trackView(impressionId, itemId, seenIds, continuation);
    }


    public Object loadTracking(int trackingId, Continuation<? super List<ItemTag>> continuation) {
        return api.getTracking(trackingId, continuation);
    }


    public Object trackWithFilter(Map<String, String> filter, int page, Continuation<? super List<Item>> continuation) {
        String seenIds = sessionManager.serializeItemIds();
        return api.trackWithFilter(filter, page, seenIds, continuation);
    }


    public Object trackList(List<Integer> ids, int flags, Continuation<? super List<Item>> continuation) {
        // The ids are joined with commas and no prefix or suffix. A limit of -1 means no
        // truncation, so "..." never appears. For example, [3, 7, 12] becomes "3,7,12", and an
        // empty list becomes "".
        String joinedIds = CollectionsKt.joinToString(ids, ",", "", "", -1, "...", null);
        String seenIds = sessionManager.serializeItemIds();
        return api.trackList(joinedIds, flags, seenIds, continuation);
    }


    public Object loadTrackingItem(int trackingId, Continuation<? super List<ReviewsSummaryItem>> continuation) {
        return api.getTrackingItem(trackingId, continuation);
    }


    public Object trackImpression(int type, int itemId, int campaignId, int position, Continuation<? super List<Item>> continuation) {
        String seenIds = sessionManager.serializeItemIds();
        return api.trackImpression(type, itemId, campaignId, position, seenIds, continuation);
    }


    public Object loadTrackingSummary(int trackingId, Continuation<? super Response<Unit>> continuation) {
        return api.getTrackingSummary(trackingId, continuation);
    }


    public Object trackClick(int entityId, int itemId, int listId, int campaignId, Continuation<? super Unit> continuation) {
        String seenIds = sessionManager.serializeItemIds();
        // The argument order is entity, item, list, campaign, then seen ids. It matches this
        // method's parameters.
        return api.trackClick(entityId, itemId, listId, campaignId, seenIds, continuation);
    }


    public Object trackProduct(int productId, Continuation<? super Unit> continuation) {
        Object seen = api.trackProduct(productId, continuation);
        // The reply is discarded. The result is the suspension marker or Unit.
        return seen == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? seen : Unit.INSTANCE;
    }


    public Object trackProducts(Collection<TrackingObject> trackingRequests, Continuation<? super Unit> continuation) {
        // The caller's collection is wrapped with the application id and sent as a single request.
        ProductTrackingRequest productTrackingRequest = new ProductTrackingRequest<>(trackingRequests, token);
        Object productsRequest = api.trackProducts(productTrackingRequest, continuation);
        return productsRequest == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? productsRequest : Unit.INSTANCE;
    }


    public Object trackProductEvent(int eventType, int productId, String sessionId, Continuation<? super Unit> continuation) {
        // A single event is wrapped as a one-element list. For example, event 2 on product 10 with
        // session "s" becomes one TrackingObject(2, 10, "s").
        Collection<? extends TrackingObject> trackingObjects = CollectionsKt.listOf(new TrackingObject(eventType, productId, sessionId));
        ProductTrackingRequest request = new ProductTrackingRequest<>(trackingObjects, token);
        Object productEvent = api.trackProductEvent(request, continuation);
        return productEvent == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? productEvent : Unit.INSTANCE;
    }


    public Object trackProductView(int productId, Continuation<? super Unit> continuation) {
        // Same Unit mapping as trackProduct, but sent through the separate view endpoint.
        Object productView = api.trackProductView(productId, continuation);
        return productView == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? productView : Unit.INSTANCE;
    }

}
