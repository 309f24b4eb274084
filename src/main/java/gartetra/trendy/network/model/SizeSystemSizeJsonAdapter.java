/*
 * Converts between SizeSystemSize and a JSON object with the string keys "seoId" and "name", both
 * of which are required and non-null. A single String adapter taken from Moshi serves both
 * properties when reading and when writing. fromJson fills two locals before calling the
 * constructor.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SizeSystemSizeJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Shared by both properties, since each is a non-null String.
     */
    private final JsonAdapter stringAdapter;

    public SizeSystemSizeJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("seoId", "name");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "seoId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Entry point that Moshi calls; the cast hands the value to the typed overload below.
        toJson(jsonWriter, (SizeSystemSize) value);
    }

    @Override
    public String toString() {
        // 36 is the exact length: 21 for "GeneratedJsonAdapter(", 14 for "SizeSystemSize" and 1
        // for ")".
        StringBuilder sb2 = new StringBuilder(36);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("SizeSystemSize");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public SizeSystemSize fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means an unknown key; skipping both its name and its value leaves the reader at
            // the next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                str2 = (String) this.stringAdapter.fromJson(jsonReader);
                // A JSON null for seoId is rejected at once with an unexpected-null error. An
                // absent key, by contrast, is reported only after endObject.
                if (str2 == null) {
                    throw Util.unexpectedNull("seoId", "seoId", jsonReader);
                }
            } else if (selectName == 1) {
                str = (String) this.stringAdapter.fromJson(jsonReader);
                if (str == null) {
                    throw Util.unexpectedNull("name", "name", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // seoId is checked before name, so {} reports seoId as missing.
        if (str2 == null) {
            throw Util.missingProperty("seoId", "seoId", jsonReader);
        }
        if (str != null) {
            // str2 holds seoId and str holds name, so they are passed in that order.
            return new SizeSystemSize(str2, str);
        }
        throw Util.missingProperty("name", "name", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, SizeSystemSize sizeSystemSize) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // This adapter cannot write a null value itself; callers that need null output wrap it
        // with nullSafe, as the exception says.
        if (sizeSystemSize != null) {
            jsonWriter.beginObject();
            jsonWriter.name("seoId");
            this.stringAdapter.toJson(jsonWriter, sizeSystemSize.getSeoId());
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, sizeSystemSize.getName());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
