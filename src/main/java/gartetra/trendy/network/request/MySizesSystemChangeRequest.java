/*
 * Holds a size system id and a non-null list of size strings. A null list throws
 * NullPointerException, the primitive int id cannot be null, and the list is kept as passed.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MySizesSystemChangeRequest {
    private final int sizeSystemId;
    private final List<String> sizes;

    public MySizesSystemChangeRequest(int sizeSystemId, List<String> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        this.sizeSystemId = sizeSystemId;
        this.sizes = sizes;
    }

    public final int getSizeSystemId() {
        return this.sizeSystemId;
    }

    public final List<String> getSizes() {
        return this.sizes;
    }
}
