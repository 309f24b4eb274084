/*
 * Holds a category id and a non-null list of size strings. A null list throws
 * NullPointerException, the id is a primitive int and cannot be null, and the list is stored
 * without a copy.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class MySizesCategoryChangeRequest {
    private final int categoryId;
    private final List<String> sizes;

    public MySizesCategoryChangeRequest(int categoryId, List<String> sizes) {
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        this.categoryId = categoryId;
        this.sizes = sizes;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final List<String> getSizes() {
        return this.sizes;
    }
}
