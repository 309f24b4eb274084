/*
 * Converts MySizesSection objects to and from JSON objects holding an optional label string and a
 * required filters array of MySizesSectionItem entries. The list adapter, built from the Moshi
 * instance, hands each element to whatever adapter Moshi resolves for MySizesSectionItem. Reading
 * accepts the keys in any order and skips unknown ones. filters must be present and non-null,
 * though an empty array passes. Writing emits label, then filters.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class MySizesSectionJsonAdapter extends JsonAdapter<MySizesSection> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<List<MySizesSectionItem>> listOfMySizesSectionItemAdapter;

    public MySizesSectionJsonAdapter(Moshi moshi) {
        JsonReader.Options jsonOptions = JsonReader.Options.of("label", "filters");
        this.options = jsonOptions;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        this.nullableStringAdapter = nullableStringAdapter;
        // The parameterized List type lets Moshi resolve one adapter for the whole array.
        JsonAdapter<List<MySizesSectionItem>> listOfMySizesSectionItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, MySizesSectionItem.class), SetsKt.emptySet(), "filters");
        this.listOfMySizesSectionItemAdapter = listOfMySizesSectionItemAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, MySizesSection mySizesSection) throws IOException {
        if (mySizesSection == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("label");
        this.nullableStringAdapter.toJson(jsonWriter, mySizesSection.getLabel());
        jsonWriter.name("filters");
        this.listOfMySizesSectionItemAdapter.toJson(jsonWriter, mySizesSection.getFilters());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 36 is the exact length: 21 prefix characters, 14 for MySizesSection and the
        // closing parenthesis.
        String result = new StringBuilder(36).append("GeneratedJsonAdapter(").append("MySizesSection").append(')').toString();
        return result;
    }

    @Override
    public MySizesSection fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String label = null;
        List<MySizesSectionItem> list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // label keeps a null value, and it stays null when the key is absent.
                label = (String) this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                // A later filters key replaces the earlier list, and an element that fails to
                // parse makes this call throw, which aborts the whole section.
                list = (List) this.listOfMySizesSectionItemAdapter.fromJson(jsonReader);
                if (list == null) {
                    throw Util.unexpectedNull("filters", "filters", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // Only filters is required, so {"filters":[]} yields a section with a null label and an
        // empty list.
        if (list != null) {
            return new MySizesSection(label, list);
        }
        throw Util.missingProperty("filters", "filters", jsonReader);
    }
}
