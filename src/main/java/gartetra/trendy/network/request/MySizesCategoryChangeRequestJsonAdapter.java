/*
 * Converts MySizesCategoryChangeRequest to and from a JSON object with two required keys:
 * categoryId holds an integer and sizes holds an array of strings. fromJson reads the keys in any
 * order into a boxed Integer and a list. Both start as null, so null means not yet seen, and the
 * request is built once the object closes. toJson writes categoryId and then sizes.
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

public final class MySizesCategoryChangeRequestJsonAdapter extends JsonAdapter {
    /**
     * intAdapter is requested for Integer.TYPE, the primitive int, and listOfStringAdapter for the
     * parameterized type List<String>. The order of names makes categoryId index 0 and sizes index
     * 1.
     */
    public MySizesCategoryChangeRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("categoryId", "sizes");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "categoryId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "sizes");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.listOfStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (MySizesCategoryChangeRequest) obj);
    }

    @Override
    public String toString() {
        // 50 is the exact length: 21 for GeneratedJsonAdapter( plus 28 for
        // MySizesCategoryChangeRequest plus 1.
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MySizesCategoryChangeRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public MySizesCategoryChangeRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer num = null;
        List list = null;
        while (jsonReader.hasNext()) {
            // Unknown keys are skipped together with their values, and a key that appears twice
            // keeps its last value.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // num also serves as the seen flag for categoryId, which is why it is a boxed
                // Integer and not an int.
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("categoryId", "categoryId", jsonReader);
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
        // A missing categoryId is reported before a missing sizes, so {} fails on categoryId.
        // Unboxing happens only after this check, so intValue never runs on null.
        if (num == null) {
            throw Util.missingProperty("categoryId", "categoryId", jsonReader);
        }
        int intValue = num.intValue();
        if (list != null) {
            return new MySizesCategoryChangeRequest(intValue, list);
        }
        throw Util.missingProperty("sizes", "sizes", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, MySizesCategoryChangeRequest mySizesCategoryChangeRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws NullPointerException instead of producing JSON null.
        if (mySizesCategoryChangeRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("categoryId");
        // The id is boxed because the adapter's toJson takes an object.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(mySizesCategoryChangeRequest.getCategoryId()));
        jsonWriter.name("sizes");
        this.listOfStringAdapter.toJson(jsonWriter, mySizesCategoryChangeRequest.getSizes());
        jsonWriter.endObject();
    }

    private final JsonReader.Options options;
    private final JsonAdapter listOfStringAdapter;
    private final JsonAdapter intAdapter;
}
