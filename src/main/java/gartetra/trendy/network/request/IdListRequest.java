/*
 * Holds a non-null list of integer ids; a null list throws NullPointerException, and the list is
 * kept as passed, without a copy.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class IdListRequest {
    private final List<Integer> ids;

    public IdListRequest(List<Integer> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
    }

    public final List<Integer> getIds() {
        return this.ids;
    }
}
