/*
 * Converts between a JSON object with a single nickname key and a ChangeNameRequest. fromJson
 * skips other keys, rejects a null nickname at once and a missing one after the object closes.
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

public final class ChangeNameRequestJsonAdapter extends JsonAdapter<ChangeNameRequest> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public ChangeNameRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("nickname");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        // Single-entry table, so selectName yields 0 for nickname and -1 for any other key.
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "nickname");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ChangeNameRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public ChangeNameRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String nickname = null;
        while (jsonReader.hasNext()) {
            // Any other key is skipped with its value, so {"nickname":"a","extra":[1]} still
            // parses.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A JSON null fails at once; a duplicate nickname key keeps the last value read.
                nickname = this.stringAdapter.fromJson(jsonReader);
                if (nickname == null) {
                    throw Util.unexpectedNull("nickname", "nickname", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Checked after endObject, so {} fails here with missingProperty rather than during the
        // scan.
        if (nickname != null) {
            return new ChangeNameRequest(nickname);
        }
        throw Util.missingProperty("nickname", "nickname", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ChangeNameRequest changeNameRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (changeNameRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("nickname");
            // The getter is non-null by construction, so it goes straight to the String adapter.
            this.stringAdapter.toJson(jsonWriter, changeNameRequest.getNickname());
            jsonWriter.endObject();
            return;
        }
        // A null request is refused; wrap the adapter with nullSafe() to emit JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
