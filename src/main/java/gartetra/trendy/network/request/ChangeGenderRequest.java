/*
 * Immutable holder of a single non-null gender string; the constructor throws a
 * NullPointerException from Intrinsics on null.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

/**
 * generateAdapter = true routes Moshi to ChangeGenderRequestJsonAdapter.
 */
@JsonClass(generateAdapter = true)
public final class ChangeGenderRequest {
    private final String gender;

    public ChangeGenderRequest(String gender) {
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.gender = gender;
    }

    public final String getGender() {
        return this.gender;
    }
}
