/*
 * Converts ItemSize objects to and from JSON objects with the keys value, active and link, using a
 * Moshi instance to supply the per-type adapters once at construction. Writing emits the three
 * keys in a fixed order. Reading accepts the entries in any order, matches each name against a
 * precomputed option table, and builds the ItemSize only after the closing brace. value and active
 * must be present and non-null, while link may be absent or null, and unknown keys are skipped.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ItemSizeJsonAdapter extends JsonAdapter<ItemSize> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Boolean> booleanAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    public ItemSizeJsonAdapter(Moshi moshi) {
        // The position of each name here is the index selectName returns in fromJson, so
        // reordering these names means reordering the branches there.
        JsonReader.Options jsonOptions = JsonReader.Options.of("value", "active", "link");
        this.options = jsonOptions;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "value");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Boolean> booleanAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "active");
        this.booleanAdapter = booleanAdapter;
        // Obtained the same way as stringAdapter; it differs only in that fromJson keeps a null
        // result from it instead of throwing.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "link");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ItemSize itemSize) throws IOException {
        if (itemSize == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("value");
        this.stringAdapter.toJson(jsonWriter, itemSize.getValue());
        jsonWriter.name("active");
        // getActive is boxed because the adapter works on Boolean objects.
        this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(itemSize.getActive()));
        jsonWriter.name("link");
        // A null link is passed to the writer as a JSON null, and whether the key appears in the
        // output then depends on the writer's null-serialization setting.
        this.nullableStringAdapter.toJson(jsonWriter, itemSize.getLink());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 fits the result exactly: 21 characters of prefix, 8 for the type name and 1
        // closing parenthesis.
        String result = new StringBuilder(30).append("GeneratedJsonAdapter(").append("ItemSize").append(')').toString();
        return result;
    }

    @Override
    public ItemSize fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String value = null;
        Boolean active = null;
        String link = null;
        while (jsonReader.hasNext()) {
            // Returns the index of the matching name in options, or -1 for any other key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                // Both the name and the value of an unknown key are consumed, so the next pass
                // starts at the following entry.
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A repeated key overwrites the earlier value, and a JSON null here is rejected
                // rather than kept.
                value = (String) this.stringAdapter.fromJson(jsonReader);
                if (value == null) {
                    throw Util.unexpectedNull("value__", "value", jsonReader);
                }
            } else if (selectName == 1) {
                Boolean parsedActive = (Boolean) this.booleanAdapter.fromJson(jsonReader);
                if (parsedActive == null) {
                    throw Util.unexpectedNull("active", "active", jsonReader);
                }
                active = parsedActive;
            } else if (selectName == 2) {
                // link is the one property that keeps a null, so an explicit null and an absent
                // key both leave it null.
                link = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // Required properties are checked in order, so an object lacking both value and active
        // reports value as missing.
        if (value == null) {
            throw Util.missingProperty("value__", "value", jsonReader);
        } else if (active != null) {
            return new ItemSize(value, active, link);
        } else {
            throw Util.missingProperty("active", "active", jsonReader);
        }
    }
}
