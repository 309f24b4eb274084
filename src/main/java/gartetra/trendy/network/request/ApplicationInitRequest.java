/*
 * Immutable pair of strings, appId and gender. The constructor rejects a null for either with a
 * NullPointerException from Intrinsics.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

/**
 * With generateAdapter = true, Moshi serialises this class through
 * ApplicationInitRequestJsonAdapter in the same package.
 */
@JsonClass(generateAdapter = true)
public final class ApplicationInitRequest {
    private final String appId;
    private final String gender;

    public ApplicationInitRequest(String appId, String gender) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.appId = appId;
        this.gender = gender;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getAppId() {
        return this.appId;
    }
}
