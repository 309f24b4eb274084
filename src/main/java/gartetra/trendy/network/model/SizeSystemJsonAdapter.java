/*
 * Converts between the JSON object {"id","name","activeSizes"} and SizeSystem. The constructor
 * resolves one delegate adapter per value type from the Moshi instance, and both fromJson and
 * toJson route each property through those delegates. The nested activeSizes entries are therefore
 * handled by whatever adapter Moshi supplies for a List of SizeSystemSize. fromJson holds values
 * in local slots and builds the object only after the closing brace. id and name are required and
 * non-null, while activeSizes may be absent or null.
 */
package gartetra.trendy.network.model;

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

public final class SizeSystemJsonAdapter extends JsonAdapter {
    /**
     * Key table whose order fixes the indexes selectName returns: 0 for id, 1 for name, 2 for
     * activeSizes, and -1 for any other key.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    /**
     * Resolved for a parameterized List of SizeSystemSize, so each element goes through the
     * element adapter Moshi builds for that type.
     */
    private final JsonAdapter nullableListOfSizeSystemSizeAdapter;

    public SizeSystemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("id", "name", "activeSizes");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, SizeSystemSize.class), SetsKt.emptySet(), "activeSizes");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableListOfSizeSystemSizeAdapter = adapter3;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Moshi calls this untyped overload; the cast sends the value to the typed toJson below,
        // and a value of another type fails here with ClassCastException.
        toJson(jsonWriter, (SizeSystem) value);
    }

    @Override
    public String toString() {
        // The capacity 32 is the exact result length: 21 characters for "GeneratedJsonAdapter(",
        // 10 for "SizeSystem" and 1 for the closing parenthesis.
        StringBuilder sb2 = new StringBuilder(32);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("SizeSystem");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public SizeSystem fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer num2 = null;
        String str = null;
        List list = null;
        // Each known key overwrites its slot, so if a key repeats, the last value wins.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            // There is no null check here: a JSON null and an absent key both
                            // leave list null, and null is passed on to the constructor.
                            list = (List) this.nullableListOfSizeSystemSizeAdapter.fromJson(jsonReader);
                        }
                    } else {
                        str = (String) this.stringAdapter.fromJson(jsonReader);
                        if (str == null) {
                            throw Util.unexpectedNull("name", "name", jsonReader);
                        }
                    }
                } else {
                    num2 = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (num2 == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader);
                    }
                }
            } else {
                // selectName does not consume an unmatched name, so both the name and its whole
                // value are skipped to keep the reader on the next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The missing-key checks run after endObject, so an incomplete object fails only once it
        // has been fully read. id is checked before name, so {"name":"EU"} and {} both report id
        // as missing.
        if (num2 == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        }
        int intValue = num2.intValue();
        if (str != null) {
            return new SizeSystem(intValue, str, list);
        }
        throw Util.missingProperty("name", "name", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, SizeSystem sizeSystem) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Every property is written in key-table order. A null activeSizes is handed to the list
        // adapter, and the writer's null-serialization setting decides whether the key appears.
        if (sizeSystem != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(sizeSystem.getId()));
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, sizeSystem.getName());
            jsonWriter.name("activeSizes");
            this.nullableListOfSizeSystemSizeAdapter.toJson(jsonWriter, sizeSystem.getActiveSizes());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
