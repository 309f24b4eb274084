/*
 * Reads and writes UploadAvatarResponse as a JSON object with the single key avatarUrl, using one
 * String adapter from Moshi in both directions. Nothing is required here: fromJson returns a
 * response whether or not the key was present, with a null URL when the key is absent or null.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class UploadAvatarResponseJsonAdapter extends JsonAdapter<UploadAvatarResponse> {
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;

    public UploadAvatarResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("avatarUrl");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "avatarUrl");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UploadAvatarResponse value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("avatarUrl");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getAvatarUrl());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 42 is the exact length: 21 prefix characters, 20 for the class name and 1 for the
        // parenthesis.
        StringBuilder sb = new StringBuilder(42);
        sb.append("GeneratedJsonAdapter(");
        sb.append("UploadAvatarResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public UploadAvatarResponse fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            // With a single option, selectName can return only 0 or -1, so the inner check on 0
            // passes for every known key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName == 0) {
                    // A later duplicate avatarUrl overwrites an earlier one; e.g.
                    // {"avatarUrl":"a","x":1} gives "a" after skipping x, and {} gives a null URL.
                    str = this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new UploadAvatarResponse(str);
    }
}
