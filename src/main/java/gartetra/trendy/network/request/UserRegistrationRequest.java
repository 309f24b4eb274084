/*
 * Immutable registration request with four required strings and an optional synchronization token.
 * The constructor rejects null for email, password, gender and visitor id, but it accepts a null
 * token. The @Json annotation on the token parameter makes its generated Moshi adapter read and
 * write the token under the snake_case key "synchronization_token". The other four fields use
 * their property names as JSON keys.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class UserRegistrationRequest {
  private final String emailAddress;

  private final String password;

  private final String gender;

  private final String visitorId;

  private final String synchronizationToken;

  public UserRegistrationRequest(String emailAddress, String password, String gender, String visitorId,
      @Json(name = "synchronization_token") String synchronizationToken) {
    Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
    Intrinsics.checkNotNullParameter(password, "password");
    Intrinsics.checkNotNullParameter(gender, "gender");
    Intrinsics.checkNotNullParameter(visitorId, "visitorId");
    this.emailAddress = emailAddress;
    this.password = password;
    this.gender = gender;
    this.visitorId = visitorId;
    // The token is stored without a null check, so getSynchronizationToken may return null.
    this.synchronizationToken = synchronizationToken;
  }

  public final String getEmailAddress() {
    return this.emailAddress;
  }

  public final String getGender() {
    return this.gender;
  }

  public final String getPassword() {
    return this.password;
  }

  public final String getSynchronizationToken() {
    return this.synchronizationToken;
  }

  public final String getVisitorId() {
    return this.visitorId;
  }
}
