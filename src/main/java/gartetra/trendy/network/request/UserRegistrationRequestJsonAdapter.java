/*
 * Converts UserRegistrationRequest to and from JSON with the keys emailAddress, password, gender,
 * visitorId and synchronization_token. The constructor builds the five-name key table, one String
 * adapter for the four required fields and one for the optional token. fromJson reads keys in any
 * order and skips unknown ones. It rejects explicit nulls in required fields, then checks that
 * each required key appeared before building the request. toJson writes all five keys in a fixed
 * order, including a null token.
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

public final class UserRegistrationRequestJsonAdapter extends JsonAdapter<UserRegistrationRequest> {
  private final Options options;

  private final JsonAdapter stringAdapter;

  private final JsonAdapter nullableStringAdapter;

  public UserRegistrationRequestJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Switch indexes 0 to 4 follow this order. Only the last key is snake_case, matching the @Json
    // name on the token parameter.
    Options options = Options.of("emailAddress", "password", "gender", "visitorId", "synchronization_token");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // This single adapter is shared by all four required fields. The "emailAddress" argument only
    // labels the lookup.
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "emailAddress");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
    JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "synchronizationToken");
    Intrinsics.checkNotNullExpressionValue(nullableStringAdapter, "adapter(...)");
    this.nullableStringAdapter = nullableStringAdapter;
  }

  @Override
  public String toString() {
    // The capacity 45 is 21 for "GeneratedJsonAdapter(" plus 23 for "UserRegistrationRequest" plus
    // 1 for ")".
    String result = new StringBuilder(45).append("GeneratedJsonAdapter(").append("UserRegistrationRequest").append(')').toString();
    Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
    return result;
  }

  @Override
  public UserRegistrationRequest fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String emailAddress = null;
    String password = null;
    String gender = null;
    String visitorId = null;
    String synchronizationToken = null;
    while (reader.hasNext()) {
      int index = reader.selectName(options);
      if (index != -1) {
        switch (index) {
          case 0:
            emailAddress = (String) stringAdapter.fromJson(reader);
            // Each required field fails on an explicit JSON null as soon as it is read, naming
            // both the property and its JSON key.
            if (emailAddress == null) {
              throw Util.unexpectedNull("emailAddress", "emailAddress", reader);
            }
            continue;
          case 1:
            password = (String) stringAdapter.fromJson(reader);
            if (password == null) {
              throw Util.unexpectedNull("password", "password", reader);
            }
            continue;
          case 2:
            gender = (String) stringAdapter.fromJson(reader);
            if (gender == null) {
              throw Util.unexpectedNull("gender", "gender", reader);
            }
            continue;
          case 3:
            visitorId = (String) stringAdapter.fromJson(reader);
            if (visitorId == null) {
              throw Util.unexpectedNull("visitorId", "visitorId", reader);
            }
            continue;
          case 4:
            // The token keeps null if it is sent as JSON null or never sent. No error is raised
            // either way.
            synchronizationToken = (String) nullableStringAdapter.fromJson(reader);
            continue;
          default:
            continue;
        }
      } else {
        // Unrecognised keys, including a camelCase "synchronizationToken", are skipped rather than
        // failing the parse.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // The checks run in field order and stop at the first gap. For example, if both password and
    // gender are absent, only password is reported.
    if (emailAddress == null) {
      throw Util.missingProperty("emailAddress", "emailAddress", reader);
    }
    if (password == null) {
      throw Util.missingProperty("password", "password", reader);
    }
    if (gender == null) {
      throw Util.missingProperty("gender", "gender", reader);
    }
    if (visitorId == null) {
      throw Util.missingProperty("visitorId", "visitorId", reader);
    }
    return new UserRegistrationRequest(emailAddress, password, gender, visitorId, synchronizationToken);
  }

  @Override
  public void toJson(JsonWriter writer, UserRegistrationRequest value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("emailAddress");
    stringAdapter.toJson(writer, value_.getEmailAddress());
    writer.name("password");
    stringAdapter.toJson(writer, value_.getPassword());
    writer.name("gender");
    stringAdapter.toJson(writer, value_.getGender());
    writer.name("visitorId");
    stringAdapter.toJson(writer, value_.getVisitorId());
    // The token key is written under its snake_case name even when the value is null, so the
    // output always has five keys.
    writer.name("synchronization_token");
    nullableStringAdapter.toJson(writer, value_.getSynchronizationToken());
    writer.endObject();
  }
}
