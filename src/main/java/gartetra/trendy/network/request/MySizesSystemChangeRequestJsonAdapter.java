/*
 * Converts MySizesSystemChangeRequest to and from a JSON object with the required keys
 * sizeSystemId, an integer, and sizes, an array of strings. fromJson collects the two values in
 * any key order, using null locals to mark keys not yet read, and builds the request after the
 * object closes. toJson writes sizeSystemId first and sizes second.
 */
package gartetra.trendy.network.request;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class MySizesSystemChangeRequestJsonAdapter extends JsonAdapter {
    /**
     * The names order fixes sizeSystemId at index 0 and sizes at index 1 for fromJson. The int
     * adapter uses the primitive Integer.TYPE, and the list adapter uses the parameterized
     * List<String>.
     */
    public MySizesSystemChangeRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("sizeSystemId", "sizes");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "sizeSystemId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "sizes");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.listOfStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (MySizesSystemChangeRequest) obj);
    }

    @Override
    public String toString() {
        // 48 is the exact length: 21 for GeneratedJsonAdapter( plus 26 for
        // MySizesSystemChangeRequest plus 1.
        StringBuilder sb = new StringBuilder(48);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MySizesSystemChangeRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public MySizesSystemChangeRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer num = null;
        List list = null;
        while (jsonReader.hasNext()) {
            // A key outside options yields -1 and is skipped with its value. A duplicate key
            // overwrites what was read before.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // Kept boxed so that null can mean sizeSystemId has not been read yet.
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("sizeSystemId", "sizeSystemId", jsonReader);
                }
            } else if (selectName == 1) {
                List list2 = (List) this.listOfStringAdapter.fromJson(jsonReader);
                if (list2 == null) {
                    throw Util.unexpectedNull("sizes", "sizes", jsonReader);
                }
                list = list2;
            }
        }
        jsonReader.endObject();
        // For {} the sizeSystemId error is raised first, and sizes is checked only once the id is
        // present. The id is unboxed only after the null check.
        if (num == null) {
            throw Util.missingProperty("sizeSystemId", "sizeSystemId", jsonReader);
        }
        int intValue = num.intValue();
        if (list != null) {
            return new MySizesSystemChangeRequest(intValue, list);
        }
        throw Util.missingProperty("sizes", "sizes", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, MySizesSystemChangeRequest mySizesSystemChangeRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws NullPointerException instead of producing JSON null.
        if (mySizesSystemChangeRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("sizeSystemId");
        // Boxed because the adapter's toJson accepts an object.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(mySizesSystemChangeRequest.getSizeSystemId()));
        jsonWriter.name("sizes");
        this.listOfStringAdapter.toJson(jsonWriter, mySizesSystemChangeRequest.getSizes());
        jsonWriter.endObject();
    }

    private final JsonReader.Options options;
    private final JsonAdapter listOfStringAdapter;
    private final JsonAdapter intAdapter;
}
