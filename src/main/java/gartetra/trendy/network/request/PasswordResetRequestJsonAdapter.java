/*
 * Reads and writes PasswordResetRequest as a JSON object with the single key "emailAddress". The
 * constructor builds the key table and a String adapter once. fromJson scans every key, keeps only
 * emailAddress, and fails on an explicit null or when the key never appears. toJson writes the one
 * field and rejects a null request.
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

public final class PasswordResetRequestJsonAdapter extends JsonAdapter<PasswordResetRequest> {
  private final Options options;

  private final JsonAdapter stringAdapter;

  public PasswordResetRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // With one name in the table, selectName can only return 0 or -1. The switch's default case is
    // never reached.
    Options options = Options.of("emailAddress");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "emailAddress");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public String toString() {
    // The capacity 42 is 21 for "GeneratedJsonAdapter(" plus 20 for "PasswordResetRequest" plus 1
    // for ")".
    String result = new StringBuilder(42).append("GeneratedJsonAdapter(").append("PasswordResetRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  @Override
  public PasswordResetRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String emailAddress = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      if (index != -1) {
        switch (index) {
          case 0:
            emailAddress = (String) stringAdapter.fromJson(reader);
            // This catches {"emailAddress":null}. An absent key is caught later, after endObject.
            if (emailAddress == null) {
              throw Util.unexpectedNull("emailAddress", "emailAddress", reader);
            }
            continue;
          default:
            continue;
        }
      } else {
        // Skipping the name and the value of an unrecognised key lets extra fields pass without
        // breaking parsing.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {} or {"email":"x"} reaches this point with emailAddress still null and throws
    // missingProperty.
    if (emailAddress == null) {
      throw Util.missingProperty("emailAddress", "emailAddress", reader);
    }
    return new PasswordResetRequest(emailAddress);
  }

  @Override
  public void toJson(JsonWriter writer, PasswordResetRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Callers that may hold null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("emailAddress");
    stringAdapter.toJson(writer, value_.getEmailAddress());
    writer.endObject();
  }
}
