/*
 * Converts MySizesSectionItem objects to and from JSON objects with a required string id and an
 * optional string name. Both string adapters come from the Moshi instance given to the
 * constructor. Reading takes the keys in any order and skips unknown ones. id must appear with a
 * non-null value, while name may be null or absent. Writing emits id, then name.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class MySizesSectionItemJsonAdapter extends JsonAdapter<MySizesSectionItem> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    public MySizesSectionItemJsonAdapter(Moshi moshi) {
        JsonReader.Options jsonOptions = JsonReader.Options.of("id", "name");
        this.options = jsonOptions;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        this.stringAdapter = stringAdapter;
        // This is the same lookup as stringAdapter; the nullable handling lives in fromJson, which
        // keeps a null result from it.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MySizesSectionItem mySizesSectionItem) throws IOException {
        if (mySizesSectionItem == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("id");
        this.stringAdapter.toJson(jsonWriter, mySizesSectionItem.getId());
        jsonWriter.name("name");
        // A null name is written as a JSON null, which the writer may drop along with its key
        // depending on its null-serialization setting.
        this.nullableStringAdapter.toJson(jsonWriter, mySizesSectionItem.getName());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 40 is the exact length: 21 prefix characters, 18 for the type name and a
        // closing parenthesis.
        String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("MySizesSectionItem").append(')').toString();
        return result;
    }

    @Override
    public MySizesSectionItem fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String id = null;
        String name = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A JSON null for id fails at once instead of waiting for the final
                // missing-property check.
                id = (String) this.stringAdapter.fromJson(jsonReader);
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", jsonReader);
                }
            } else if (selectName == 1) {
                name = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // name needs no check, so {"id":"x"} yields an item with a null name.
        if (id != null) {
            return new MySizesSectionItem(id, name);
        }
        throw Util.missingProperty("id", "id", jsonReader);
    }
}
