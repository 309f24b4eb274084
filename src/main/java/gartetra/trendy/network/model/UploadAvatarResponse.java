/*
 * Immutable holder for one possibly null avatarUrl string; @JsonClass makes Moshi use a generated
 * adapter for it.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UploadAvatarResponse {
    private final String avatarUrl;

    public UploadAvatarResponse(String str) {
        this.avatarUrl = str;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }
}
