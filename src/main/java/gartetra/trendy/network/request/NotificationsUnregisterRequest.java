/*
 * Holds a single non-null appId string; passing null to the constructor throws
 * NullPointerException, so getAppId never returns null.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class NotificationsUnregisterRequest {
    private final String appId;

    public NotificationsUnregisterRequest(String appId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.appId = appId;
    }

    public final String getAppId() {
        return this.appId;
    }
}
