/*
 * Holds an old and a new password, both non-null. oldPassword is checked first, so with both null
 * the NullPointerException names oldPassword.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PasswordChangeRequest {
    private final String newPassword;
    private final String oldPassword;

    public PasswordChangeRequest(@Json(name = "oldpassword") String oldPassword, @Json(name = "newpassword") String newPassword) {
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final String getNewPassword() {
        return this.newPassword;
    }

    public final String getOldPassword() {
        return this.oldPassword;
    }
}
