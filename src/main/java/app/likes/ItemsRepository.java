/*
 * Loads a list of AbTest objects from ApiService with no parameters. The continuation and the
 * suspend result are passed through unchanged.
 */
package app.likes;

import api.ApiService;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.AbTest;

import java.util.List;

public final class ItemsRepository {

    private final ApiService api;

    public ItemsRepository(ApiService api) {
        this.api = api;
    }

    public Object loadItems(Continuation<? super List<AbTest>> continuation) {
        return api.getItems(continuation);
    }
}
