/*
 * Immutable holder of a single non-null nickname string; the constructor throws a
 * NullPointerException from Intrinsics on null.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true routes Moshi to ChangeNameRequestJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class ChangeNameRequest {
    private final String nickname;

    public ChangeNameRequest(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.nickname = nickname;
    }

    public final String getNickname() {
        return this.nickname;
    }
}
