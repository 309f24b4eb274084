/*
 * Moshi adapter that maps AbTestVariant to and from a JSON object with the keys id and name,
 * delegating each value to an adapter fetched from Moshi in the constructor. AbTestJsonAdapter
 * gets this adapter through Moshi for its variant key. Reading skips unknown keys and requires
 * both keys to be present and non-null. Writing always emits both keys.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * {@link JsonAdapter} for {@link AbTestVariant}.
 *
 */
public final class AbTestVariantJsonAdapter extends JsonAdapter<AbTestVariant> {
    /**
     * The key order sets the indexes used by fromJson's switch: 0 is id, 1 is name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;

    public AbTestVariantJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("id", "name");
        options = of;

        final JsonAdapter adapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        intAdapter = adapter;

        final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        stringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter writer, AbTestVariant value) throws IOException {
        // A null AbTestVariant is rejected; wrap with nullSafe() to allow writing null.
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        intAdapter.toJson(writer, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, value.getName());
        writer.endObject();
    }

    @Override
    public AbTestVariant fromJson(JsonReader reader) throws IOException {
        Integer id = null;
        String name = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // The unmatched name is not consumed by selectName, so it is skipped together with
                // its value; a repeated key keeps its last value.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    id = ((Integer) intAdapter.fromJson(reader));
                    // JSON null fails here at once, naming the key and path; an absent key is only
                    // detected after endObject.
                    if (id == null) {                throw Util.unexpectedNull("id", "id", reader);
                    }
                    continue;
                case 1:
                    name = ((String) stringAdapter.fromJson(reader));
                    if (name == null) {                throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // When both keys are absent, only id is reported, because the checks stop at the first
        // missing key.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        } else {
            return new AbTestVariant(id, name);
        }
    }

    @Override
    public String toString() {
        // 35 is the exact length of "GeneratedJsonAdapter(AbTestVariant)": 21 for the prefix, 13
        // for the name and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(35);
        sb.append("GeneratedJsonAdapter(").append("AbTestVariant").append(')');
        String sb2 = sb.toString();
        return sb2;
    }
}
