/*
 * Immutable request body carrying one email address, which the constructor requires to be
 * non-null. Its generated Moshi adapter writes it under the key "emailAddress".
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class PasswordResetRequest {
  private final String emailAddress;

  public PasswordResetRequest(String emailAddress) {
    Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
    this.emailAddress = emailAddress;
  }

  public final String getEmailAddress() {
    return this.emailAddress;
  }
}
