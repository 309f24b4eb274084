/*
 * Immutable value of five strings: os, osVersion, model, appId and deeplink. The constructor
 * rejects a null for any of the first four through Intrinsics checks. deeplink is the only one
 * allowed to be null.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true makes Moshi use ApplicationLaunchRequestJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
public final class ApplicationLaunchRequest {
    private final String appId;
    private final String deeplink;
    private final String model;
    private final String os;
    private final String osVersion;

    public ApplicationLaunchRequest(@Json(name = "os") String os, @Json(name = "osVersion") String osVersion, @Json(name = "model") String model, @Json(name = "appId") String appId, @Json(name = "deeplink") String deeplink) {
        Intrinsics.checkNotNullParameter(os, "os");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(appId, "appId");
        this.os = os;
        this.osVersion = osVersion;
        this.model = model;
        this.appId = appId;
        // Stored without a check; getDeeplink may return null.
        this.deeplink = deeplink;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getDeeplink() {
        return this.deeplink;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }
}
