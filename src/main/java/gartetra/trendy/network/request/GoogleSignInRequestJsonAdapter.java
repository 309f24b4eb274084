/*
 * Converts GoogleSignInRequest to and from a JSON object with the keys token, visitorId and
 * synchronization_token. token and visitorId must be present and non-null, while
 * synchronization_token may be null or absent. fromJson reads the keys in any order into locals
 * and builds the request only after the object closes. toJson writes the three properties in a
 * fixed order.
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

public final class GoogleSignInRequestJsonAdapter extends JsonAdapter {
    /**
     * The order of names in Options sets the indexes that fromJson tests: token is 0, visitorId is
     * 1 and synchronization_token is 2. Both adapters are for String. Only results read through
     * stringAdapter are checked for null.
     */
    public GoogleSignInRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("token", "visitorId", "synchronization_token");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "token");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "syncToken");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (GoogleSignInRequest) obj);
    }

    @Override
    public String toString() {
        // 41 is the exact length, so the buffer never grows: 21 for GeneratedJsonAdapter( plus 19
        // for GoogleSignInRequest plus 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(41);
        sb.append("GeneratedJsonAdapter(");
        sb.append("GoogleSignInRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public GoogleSignInRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (jsonReader.hasNext()) {
            // selectName gives -1 for a key not in options, and that key is skipped with its whole
            // value. A repeated key overwrites the earlier value.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                String fromJson = (String) this.stringAdapter.fromJson(jsonReader);
                // A JSON null for a required key fails here with unexpectedNull. An absent key
                // fails only after endObject, with missingProperty.
                if (fromJson == null) {
                    throw Util.unexpectedNull("token", "token", jsonReader);
                }
                str = fromJson;
            } else if (selectName == 1) {
                String fromJson2 = (String) this.stringAdapter.fromJson(jsonReader);
                if (fromJson2 == null) {
                    throw Util.unexpectedNull("visitorId", "visitorId", jsonReader);
                }
                str2 = fromJson2;
            } else if (selectName == 2) {
                str3 = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // For an empty object both required keys are missing, and token is checked first, so its
        // error is the one reported.
        if (str == null) {
            throw Util.missingProperty("token", "token", jsonReader);
        }
        if (str2 != null) {
            return new GoogleSignInRequest(str, str2, str3);
        }
        throw Util.missingProperty("visitorId", "visitorId", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, GoogleSignInRequest googleSignInRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws instead of writing JSON null. Whether a null syncToken appears as
        // null or is left out depends on the writer's serializeNulls setting.
        if (googleSignInRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("token");
        this.stringAdapter.toJson(jsonWriter, googleSignInRequest.getToken());
        jsonWriter.name("visitorId");
        this.stringAdapter.toJson(jsonWriter, googleSignInRequest.getVisitorId());
        jsonWriter.name("synchronization_token");
        this.nullableStringAdapter.toJson(jsonWriter, googleSignInRequest.getSyncToken());
        jsonWriter.endObject();
    }

    private final JsonReader.Options options;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter stringAdapter;
}
