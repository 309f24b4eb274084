/*
 * Forwards homepage, lookup-by-id, paged offers and image-upload requests to the ApiService as
 * suspend-style calls, each returning whatever the service call returns for the given
 * Continuation. The paged request is the only one that also reads the ViewedItemTracker, sending
 * its serialized item ids along with the page bounds and cursor.
 */
package app.likes;

import api.ApiService;

import app.integration.ProgressRequestBody;
import app.integration.ViewedItemTracker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

import gartetra.trendy.network.model.Item;
import gartetra.trendy.network.model.VeldeNixBound;
import gartetra.trendy.network.model.VeldeNixHomepageResponse;

public final class ApiRepository {

    private final ApiService api;
    private final ViewedItemTracker sessionManager;

    public ApiRepository(ApiService api, ViewedItemTracker sessionManager) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");

        this.api = api;
        this.sessionManager = sessionManager;
    }

    public final Object loadVeldeNixHomepage(Continuation<? super VeldeNixHomepageResponse> continuation) {
        return this.api.getVeldeNixHomepage(continuation);
    }

    public final Object loadById(long id, Continuation<? super List<VeldeNixBound>> continuation) {
        return this.api.getVeldeNixResult(id, continuation);
    }

    /**
     * The tracker's ids are serialized anew on each page request rather than cached here, so the
     * value sent reflects the tracker at call time.
     */
    public final Object loadPaged(int minItems, int maxItems, int cursor, Continuation<? super List<Item>> continuation) {
        String value = this.sessionManager.serializeItemIds();
        return this.api.getVeldeNixOffers(minItems, maxItems, cursor, value, continuation);
    }

    public final Object uploadImage(File file, ProgressRequestBody.ProgressListener listener, Continuation<? super List<VeldeNixBound>> continuation) {
        MediaType mediaType = MediaType.Companion.get("image/*");
        RequestBody requestBody = RequestBody.Companion.create(file, mediaType);
        RequestBody progressRequestBody = new ProgressRequestBody(requestBody, listener);
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("image", file.getName(), progressRequestBody);
        return this.api.uploadVeldeNix(part, continuation);
    }
}
