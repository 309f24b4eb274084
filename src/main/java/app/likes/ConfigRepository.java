/*
 * Fetches a list of SuggestItem for a caller-supplied key by delegating straight to ApiService. It
 * returns the API's suspend result or the suspension marker unchanged.
 */
package app.likes;

import api.ApiService;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.SuggestItem;

import java.util.List;

/**
 * App configuration data source.
 */
public final class ConfigRepository {

    private final ApiService api;

    public ConfigRepository(ApiService api) {
        this.api = api;
    }


    public Object loadConfig(String key, Continuation<? super List<SuggestItem>> continuation) {
        return api.getConfig(key, continuation);
    }
}
