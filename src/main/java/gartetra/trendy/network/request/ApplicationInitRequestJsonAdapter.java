/*
 * Converts between a JSON object with the keys appId and gender and an ApplicationInitRequest. One
 * String adapter, resolved in the constructor, serves both keys. fromJson rejects a null value
 * during the scan and an absent key after the object closes. toJson writes a non-null request as
 * both keys.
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

public final class ApplicationInitRequestJsonAdapter extends JsonAdapter<ApplicationInitRequest> {
    private final JsonReader.Options options;
    /**
     * Used for both appId and gender; the "appId" label at lookup does not limit it to that key.
     */
    private final JsonAdapter<String> stringAdapter;

    public ApplicationInitRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("appId", "gender");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "appId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(44);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ApplicationInitRequest");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public ApplicationInitRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String gender = null;
        String appId = null;
        while (jsonReader.hasNext()) {
            // Index 0 is appId and 1 is gender; -1 means any other key, which is skipped with its
            // value.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A JSON null fails immediately; a duplicate key overwrites the earlier value.
                appId = this.stringAdapter.fromJson(jsonReader);
                if (appId == null) {
                    throw Util.unexpectedNull("appId", "appId", jsonReader);
                }
            } else if (selectName == 1) {
                gender = this.stringAdapter.fromJson(jsonReader);
                if (gender == null) {
                    throw Util.unexpectedNull("gender", "gender", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // appId is checked first, so {"gender":"f"} and {} both report appId as missing, while
        // {"appId":"a"} reports gender.
        if (appId == null) {
            throw Util.missingProperty("appId", "appId", jsonReader);
        } else if (gender != null) {
            return new ApplicationInitRequest(appId, gender);
        } else {
            throw Util.missingProperty("gender", "gender", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ApplicationInitRequest applicationInitRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (applicationInitRequest != null) {
            jsonWriter.beginObject();
            jsonWriter.name("appId");
            // Keys are written in table order, appId then gender.
            this.stringAdapter.toJson(jsonWriter, applicationInitRequest.getAppId());
            jsonWriter.name("gender");
            this.stringAdapter.toJson(jsonWriter, applicationInitRequest.getGender());
            jsonWriter.endObject();
            return;
        }
        // A null request is refused rather than written as JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
