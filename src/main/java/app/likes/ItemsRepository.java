package app.likes;

import api.ApiService;

import coroutines.Continuation;

public final class ItemsRepository {

    private final ApiService api;

    public ItemsRepository(ApiService api) {
        this.api = api;
    }

    /**
     * Passes the api result straight through, suspended or not.
     */
    public Object loadItems(Continuation continuation) {
        return api.getItems(continuation);
    }
}
