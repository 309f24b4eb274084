/*
 * Reads and writes HomepageBoxConfiguration as a JSON object with two integer keys, id and type,
 * and uses one int adapter for both. fromJson fills one slot per key and builds the object only
 * when both keys were present and non-null. toJson writes id and then type.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class HomepageBoxConfigurationJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is id and index 1 is type, matching the branches in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Shared by both keys, and obtained for the primitive int type.
     */
    private final JsonAdapter intAdapter;

    public HomepageBoxConfigurationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"id", "type"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (HomepageBoxConfiguration) obj);
    }

    @Override
    public String toString() {
        // 46 is the final length: 21 for the prefix, 24 for the type name and 1 for the
        // parenthesis.
        String sb = new StringBuilder(46).append("GeneratedJsonAdapter(").append("HomepageBoxConfiguration").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    /**
     * Unknown keys are skipped, a repeated key overwrites its earlier value, and a JSON null for
     * either key throws at once.
     */
    @Override
    public HomepageBoxConfiguration fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // num holds id and num2 holds type; null means the key has not been seen yet.
        Integer num = null;
        Integer num2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1) {
                    num2 = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (num2 == null) {
                        throw Util.unexpectedNull("type", "type", jsonReader);
                    }
                }
            } else {
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("id", "id", jsonReader);
                }
            }
        }
        // Closing the object first means missing keys are reported only after all input for this
        // object has been read.
        jsonReader.endObject();
        // id is checked first, so {} reports id as missing and {"id":1} reports type.
        if (num == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        }
        int intValue = num.intValue();
        if (num2 != null) {
            return new HomepageBoxConfiguration(intValue, num2.intValue());
        }
        throw Util.missingProperty("type", "type", jsonReader);
    }

    /**
     * Both ints are boxed so they can pass through the shared delegate.
     */
    public void toJson(JsonWriter jsonWriter, HomepageBoxConfiguration homepageBoxConfiguration) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (homepageBoxConfiguration != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(homepageBoxConfiguration.getId()));
            jsonWriter.name("type");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(homepageBoxConfiguration.getType()));
            jsonWriter.endObject();
            return;
        }
        // Null values are refused; wrap the adapter with nullSafe to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
