/*
 * Converts IdListRequest to and from a JSON object whose single required key, ids, holds an array
 * of integers. An adapter for List<Integer> obtained from Moshi handles the elements. This class
 * handles only the enclosing object, unknown keys, and the null and missing checks.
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

public final class IdListRequestJsonAdapter extends JsonAdapter {
    /**
     * The list adapter is asked for the parameterized type List<Integer>, so each element goes
     * through Moshi's Integer handling. ids is the only name, so selectName can only give 0 or -1.
     */
    public IdListRequestJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("ids");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "ids");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.listOfIntAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (IdListRequest) obj);
    }

    @Override
    public String toString() {
        // 35 is the exact length: 21 for GeneratedJsonAdapter( plus 13 for IdListRequest plus 1
        // for the parenthesis.
        StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(");
        sb.append("IdListRequest");
        sb.append(')');
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    @Override
    public IdListRequest fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List list = null;
        while (jsonReader.hasNext()) {
            // Keys other than ids are skipped with their values, and a repeated ids keeps the last
            // array. JSON null for ids throws unexpectedNull here, while an object without ids
            // throws missingProperty after endObject.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                List list2 = (List) this.listOfIntAdapter.fromJson(jsonReader);
                if (list2 == null) {
                    throw Util.unexpectedNull("ids", "ids", jsonReader);
                }
                list = list2;
            }
        }
        jsonReader.endObject();
        if (list != null) {
            return new IdListRequest(list);
        }
        throw Util.missingProperty("ids", "ids", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, IdListRequest idListRequest) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null request throws NullPointerException rather than being written as JSON null.
        if (idListRequest == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("ids");
        this.listOfIntAdapter.toJson(jsonWriter, idListRequest.getIds());
        jsonWriter.endObject();
    }

    private final JsonReader.Options options;
    private final JsonAdapter listOfIntAdapter;
}
