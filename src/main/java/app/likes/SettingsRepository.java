/*
 * Loads a CategoryListResponse by integer key, and saves a string map of settings that returns the
 * same response type. Both calls delegate directly to ApiService.
 */
package app.likes;

import api.ApiService;

import java.util.Map;

import kotlin.coroutines.Continuation;

import gartetra.trendy.network.model.CategoryListResponse;

/**
 * App configuration data source.
 */
public final class SettingsRepository {

    private final ApiService api;

    public SettingsRepository(ApiService api) {
        this.api = api;
    }

    public Object loadSetting(int key, Continuation<? super CategoryListResponse> continuation) {
        return api.getSetting(key, continuation);
    }


    /**
     * The map is passed to the API as given. The updated CategoryListResponse is returned, or the
     * suspension marker.
     */
    public Object saveSettings(Map<String, String> settings, Continuation<? super CategoryListResponse> continuation) {
        return api.saveSettings(settings, continuation);
    }
}
