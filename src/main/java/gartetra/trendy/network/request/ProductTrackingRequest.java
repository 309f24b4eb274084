/*
 * Immutable, generic request body pairing a non-null collection of ids of type T with a non-null
 * app id. Its Moshi adapter needs the concrete T supplied at lookup to pick the element adapter.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonClass;

import java.util.Collection;

@JsonClass(generateAdapter = true)
public final class ProductTrackingRequest<T> {
  private final Collection<T> ids;

  private final String appId;

  public ProductTrackingRequest(Collection<? extends T> ids, String appId) {
    Intrinsics.checkNotNullParameter(ids, "ids");
    Intrinsics.checkNotNullParameter(appId, "appId");
    // The unchecked cast only widens the declared type. The caller's collection reference is
    // stored as given.
    this.ids = (Collection<T>) ids;
    this.appId = appId;
  }

  public final String getAppId() {
    return this.appId;
  }

  public final Collection<T> getIds() {
    return this.ids;
  }
}
