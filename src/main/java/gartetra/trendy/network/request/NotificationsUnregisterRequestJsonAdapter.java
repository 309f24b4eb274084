/*
 * Converts NotificationsUnregisterRequest to and from a JSON object with the single required
 * string key appId. fromJson ignores other keys, keeps the last appId seen, and builds the request
 * after the object closes. toJson writes only appId.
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

public final class NotificationsUnregisterRequestJsonAdapter extends JsonAdapter {
    /**
     * appId is the only option name, so selectName can give only 0 or -1 in fromJson.
     */
    public NotificationsUnregisterRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("appId");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "appId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (NotificationsUnregisterRequest) obj);
    }

    @Override
    public String toString() {
        // 52 is the exact length: 21 for GeneratedJsonAdapter( plus 30 for
        // NotificationsUnregisterRequest plus 1.
        StringBuilder sb = new StringBuilder(52);
        sb.append("GeneratedJsonAdapter(");
        sb.append("NotificationsUnregisterRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public NotificationsUnregisterRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                String fromJson = (String) this.stringAdapter.fromJson(jsonReader);
                // JSON null for appId fails here with unexpectedNull. A missing appId fails after
                // endObject with missingProperty, so {} throws rather than building a request.
                if (fromJson == null) {
                    throw Util.unexpectedNull("appId", "appId", jsonReader);
                }
                str = fromJson;
            }
        }
        jsonReader.endObject();
        if (str != null) {
            return new NotificationsUnregisterRequest(str);
        }
        throw Util.missingProperty("appId", "appId", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, NotificationsUnregisterRequest notificationsUnregisterRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws NullPointerException instead of being written as JSON null.
        if (notificationsUnregisterRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("appId");
        this.stringAdapter.toJson(jsonWriter, notificationsUnregisterRequest.getAppId());
        jsonWriter.endObject();
    }

    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
}
