/*
 * Immutable rating request holding a non-null app id, an int rating and a comment that may be
 * null. Its generated Moshi adapter treats the comment as the only optional field.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class RatingRequest {
  private final String appId;

  /**
   * This is a plain int with no range check, so any int value is stored.
   */
  private final int rating;

  private final String ratingComment;

  public RatingRequest(String appId, int rating, String ratingComment) {
    Intrinsics.checkNotNullParameter(appId, "appId");
    this.appId = appId;
    this.rating = rating;
    // ratingComment is not null-checked, unlike appId, so a request without a comment is valid.
    this.ratingComment = ratingComment;
  }

  public final String getAppId() {
    return this.appId;
  }

  public final int getRating() {
    return this.rating;
  }

  public final String getRatingComment() {
    return this.ratingComment;
  }
}
