/*
 * Converts RatingRequest to and from a JSON object with the keys "appId", "rating" and
 * "ratingComment". The constructor resolves three adapters: required strings, int, and optional
 * strings. fromJson collects the fields in any order, requires appId and rating, and lets
 * ratingComment stay null. It then builds the request, unboxing the rating. toJson writes all
 * three keys every time, including a null comment.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

public final class RatingRequestJsonAdapter extends JsonAdapter<RatingRequest> {
  private final Options options;

  private final JsonAdapter stringAdapter;

  private final JsonAdapter intAdapter;

  private final JsonAdapter nullableStringAdapter;

  public RatingRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Options options = Options.of("appId", "rating", "ratingComment");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "appId");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
    // This is requested for the primitive int. fromJson still receives a boxed Integer, so null
    // can mean "not read yet".
    JsonAdapter<Integer> intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "rating");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
    this.intAdapter = intAdapter;
    // The lookup is the same as for stringAdapter. The difference between the two fields is only
    // that fromJson skips the null check for this one.
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "ratingComment");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public String toString() {
    // The capacity 35 is 21 for "GeneratedJsonAdapter(" plus 13 for "RatingRequest" plus 1 for
    // ")".
    String result = new StringBuilder(35).append("GeneratedJsonAdapter(").append("RatingRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  @Override
  public RatingRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String appId = null;
    // Boxed so that null marks an absent key. A real rating of 0 is still told apart from
    // "missing".
    Integer rating = null;
    String ratingComment = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      if (index != -1) {
        switch (index) {
          case 0:
            appId = (String) stringAdapter.fromJson(reader);
            if (appId == null) {
              throw Util.unexpectedNull("appId", "appId", reader);
            }
            continue;
          case 1:
            rating = (Integer) intAdapter.fromJson(reader);
            if (rating == null) {
              // A JSON null for rating fails here rather than silently becoming 0.
              throw Util.unexpectedNull("rating", "rating", reader);
            }
            continue;
          case 2:
            // There is no null check, so {"ratingComment":null} and an absent key both leave the
            // comment null.
            ratingComment = (String) nullableStringAdapter.fromJson(reader);
            continue;
          default:
            continue;
        }
      } else {
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    if (appId == null) {
      throw Util.missingProperty("appId", "appId", reader);
    }
    // Both required keys are checked after endObject. For example, {"appId":"a"} throws
    // missingProperty for rating.
    if (rating == null) {
      throw Util.missingProperty("rating", "rating", reader);
    }
    return new RatingRequest(appId, rating.intValue(), ratingComment);
  }

  @Override
  public void toJson(JsonWriter writer, RatingRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("appId");
    stringAdapter.toJson(writer, value_.getAppId());
    writer.name("rating");
    // The int is boxed to go through the generic adapter.
    intAdapter.toJson(writer, Integer.valueOf(value_.getRating()));
    writer.name("ratingComment");
    // The key is written even when the comment is null. The adapter decides how null is emitted.
    nullableStringAdapter.toJson(writer, value_.getRatingComment());
    writer.endObject();
  }
}
