/*
 * Converts between a JSON object with a single gender key and a ChangeGenderRequest. fromJson
 * skips other keys, rejects a null gender at once and a missing one after the object closes.
 * toJson writes the one key for a non-null request.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ChangeGenderRequestJsonAdapter extends JsonAdapter<ChangeGenderRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ChangeGenderRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("gender");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // Single-entry table, so selectName yields 0 for gender and -1 for anything else.
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "gender");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChangeGenderRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public ChangeGenderRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String gender = null;
        while (jsonReader.hasNext()) {
            // Other keys are skipped with their values, so {"gender":"m","x":1} still parses.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A JSON null fails here; a repeated gender key keeps the last value.
                gender = this.stringAdapter.fromJson(jsonReader);
                if (gender == null) {
                    throw Util.unexpectedNull("gender", "gender", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Reached after the whole object is consumed; {} fails here with missingProperty.
        if (gender != null) {
            return new ChangeGenderRequest(gender);
        }
        throw Util.missingProperty("gender", "gender", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChangeGenderRequest changeGenderRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (changeGenderRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("gender");
            // The getter is non-null by construction, so the required adapter writes it directly.
            this.stringAdapter.toJson(jsonWriter, changeGenderRequest.getGender());
            jsonWriter.endObject();
            return;
        }
        // A null request is refused; nullSafe() is needed to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
