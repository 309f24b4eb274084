/*
 * Immutable value of three strings: token, visitorId and syncToken. The constructor rejects a null
 * token or visitorId through Intrinsics, while syncToken may be null.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class GoogleSignInRequest {
    private final String syncToken;
    private final String token;
    private final String visitorId;

    /**
     * Only syncToken is renamed: Moshi maps it to the JSON key "synchronization_token". token and
     * visitorId keep their parameter names as keys.
     */
    public GoogleSignInRequest(String token, String visitorId, @Json(name = "synchronization_token") String syncToken) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(visitorId, "visitorId");
        this.token = token;
        this.visitorId = visitorId;
        this.syncToken = syncToken;
    }

    public final String getSyncToken() {
        return this.syncToken;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getVisitorId() {
        return this.visitorId;
    }
}
