/*
 * Converts PasswordChangeRequest objects to and from a JSON object with the lowercase keys
 * "oldpassword" and "newpassword". The constructor builds the key table and one String adapter
 * from the given Moshi instance, and both methods reuse them on every call. fromJson accepts the
 * keys in any order, skips unknown keys, rejects explicit nulls, and then requires both keys to
 * have appeared. toJson always writes both keys in the same order.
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

public final class PasswordChangeRequestJsonAdapter extends JsonAdapter<PasswordChangeRequest> {
  private final Options options;

  private final JsonAdapter stringAdapter;

  public PasswordChangeRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // The position of each name sets the switch index in fromJson: 0 is oldpassword and 1 is
    // newpassword. Reordering these names without changing the cases would swap the two passwords.
    Options options = Options.of("oldpassword", "newpassword");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // One String adapter serves both fields. The "oldPassword" argument only labels this lookup
    // and is not a JSON key.
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "oldPassword");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public String toString() {
    // The capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21
    // for the class name and 1 for ")".
    String result = new StringBuilder(43).append("GeneratedJsonAdapter(").append("PasswordChangeRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  @Override
  public PasswordChangeRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String oldPassword = null;
    String newPassword = null;
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table.
      int index = reader.selectName(options);
      if (index != -1) {
        switch (index) {
          case 0:
            oldPassword = (String) stringAdapter.fromJson(reader);
            // An explicit JSON null fails here with unexpectedNull, which is kept separate from
            // the missing-key error raised after the loop.
            if (oldPassword == null) {
              throw Util.unexpectedNull("oldPassword", "oldpassword", reader);
            }
            continue;
          case 1:
            newPassword = (String) stringAdapter.fromJson(reader);
            if (newPassword == null) {
              throw Util.unexpectedNull("newPassword", "newpassword", reader);
            }
            continue;
          default:
            continue;
        }
      } else {
        // Both the name and its value must be skipped, or the reader would be left mid-entry for
        // the next hasNext.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // These checks run only after the whole object is consumed. For example, {"oldpassword":"a"}
    // fails here reporting newPassword. A repeated key leaves the last value read.
    if (oldPassword == null) {
      throw Util.missingProperty("oldPassword", "oldpassword", reader);
    }
    if (newPassword == null) {
      throw Util.missingProperty("newPassword", "newpassword", reader);
    }
    return new PasswordChangeRequest(oldPassword, newPassword);
  }

  @Override
  public void toJson(JsonWriter writer, PasswordChangeRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null request is refused instead of being written as JSON null.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("oldpassword");
    stringAdapter.toJson(writer, value_.getOldPassword());
    writer.name("newpassword");
    stringAdapter.toJson(writer, value_.getNewPassword());
    writer.endObject();
  }
}
