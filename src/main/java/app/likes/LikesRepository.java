/*
 * Loads one page of liked items. Each request also carries the item ids held by ViewedItemTracker.
 */
package app.likes;

import api.ApiService;

import app.integration.ViewedItemTracker;

import gartetra.trendy.network.model.LikesOrderType;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.Item;

import java.util.List;

/**
 * Liked items data source.
 */
public final class LikesRepository {

    private final ApiService api;
    private final ViewedItemTracker sessionManager;

    public LikesRepository(ApiService api, ViewedItemTracker sessionManager) {
        this.api = api;
        this.sessionManager = sessionManager;
    }


    /**
     * The sort order is sent as its toString() form. The serialized ids are read on every call, so
     * each request reflects the tracker's state at that moment.
     */
    public Object loadLikes(int page, int pageSize, LikesOrderType orderType, int filter, Continuation<? super List<Item>> continuation) {
        String type = orderType.toString();
        return api.getLikes(page, pageSize, type, filter, sessionManager.serializeItemIds(), continuation);
    }
}
