/*
 * Generic adapter for ProductTrackingRequest that maps it to a JSON object with the keys "ids" and
 * "appId". The constructor checks that it was given exactly one type argument for T. It then
 * builds a Collection adapter for that element type and a String adapter, and both methods reuse
 * them. fromJson accepts keys in any order, skips unknown keys, and requires both fields to be
 * present and non-null. toJson writes ids and then appId.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class ProductTrackingRequestJsonAdapter<T> extends JsonAdapter<ProductTrackingRequest<? extends T>> {
  private final Options options;

  private final JsonAdapter collectionOfTNullableAnyAdapter;

  private final JsonAdapter stringAdapter;

  public ProductTrackingRequestJsonAdapter(Moshi moshi, Type[] types) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(types, "types");
    // The adapter has one type variable, so any other count is refused. For example, two types
    // produce "...Expecting 1 type for generic type variables [T], but received 2".
    if (types.length != 1) {
      String message = new StringBuilder(80).append("TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ").append(types.length).toString();
      Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
      throw new IllegalArgumentException(message.toString());
    }
    Options options = Options.of("ids", "appId");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // The element type comes from types[0]. Given Long, this resolves an adapter for
    // Collection<Long>, which decodes a JSON array into a collection.
    JsonAdapter<Collection<T>> collectionOfTNullableAnyAdapter = moshi.adapter(Types.newParameterizedType(Collection.class, types[0]), SetsKt.emptySet(), "ids");
    Intrinsics.checkNotNullExpressionValue(collectionOfTNullableAnyAdapter, "adapter(...)");
    this.collectionOfTNullableAnyAdapter = collectionOfTNullableAnyAdapter;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appId");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public String toString() {
    // The capacity 44 is 21 for "GeneratedJsonAdapter(" plus 22 for "ProductTrackingRequest" plus
    // 1 for ")".
    String result = new StringBuilder(44).append("GeneratedJsonAdapter(").append("ProductTrackingRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  @Override
  public ProductTrackingRequest<T> fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Collection<T> ids = null;
    String appId = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      if (index != -1) {
        switch (index) {
          case 0:
            // Only a null array is refused here. Whether null elements inside the array are
            // accepted depends on the collection adapter Moshi supplied.
            ids = (Collection<T>) collectionOfTNullableAnyAdapter.fromJson(reader);
            if (ids == null) {
              throw Util.unexpectedNull("ids", "ids", reader);
            }
            continue;
          case 1:
            appId = (String) stringAdapter.fromJson(reader);
            if (appId == null) {
              throw Util.unexpectedNull("appId", "appId", reader);
            }
            continue;
          default:
            continue;
        }
      } else {
        // Unknown keys are dropped whole: first the name, then its value, whether that value is a
        // scalar, an array or an object.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // The required-field checks run in declaration order, so when both keys are absent the error
    // names ids.
    if (ids == null) {
      throw Util.missingProperty("ids", "ids", reader);
    }
    if (appId == null) {
      throw Util.missingProperty("appId", "appId", reader);
    }
    return new ProductTrackingRequest<>(ids, appId);
  }

  @Override
  public void toJson(JsonWriter writer, ProductTrackingRequest<? extends T> value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null request is rejected. Use nullSafe() for nullable values.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("ids");
    collectionOfTNullableAnyAdapter.toJson(writer, value_.getIds());
    writer.name("appId");
    stringAdapter.toJson(writer, value_.getAppId());
    writer.endObject();
  }
}
