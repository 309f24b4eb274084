/*
 * Moshi adapter that maps AbTest to and from a JSON object with the keys id, name, dimension and
 * variant. The constructor asks the given Moshi for one adapter per value type, and both
 * directions delegate each value to these. When reading, unknown keys are skipped, and id, name
 * and variant must be present and non-null. Dimension may be missing or null. Writing always emits
 * all four keys.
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
 * {@link JsonAdapter} for {@link AbTest}.
 *
 */
public final class AbTestJsonAdapter extends JsonAdapter<AbTest> {
    /**
     * The key order here fixes the indexes that selectName returns, which must match switch cases
     * 0 to 3 in fromJson.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter abTestVariantAdapter;

    public AbTestJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("id", "name", "dimension", "variant");
        options = of;

        final JsonAdapter adapter = moshi.adapter(int.class, SetsKt.emptySet(), "id");
        intAdapter = adapter;

        final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        stringAdapter = adapter2;

        // This is the same String adapter type as name. The different null handling lives in
        // fromJson: a null name throws, a null dimension is kept.
        final JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "dimension");
        nullableStringAdapter = adapter3;

        final JsonAdapter adapter4 = moshi.adapter(AbTestVariant.class, SetsKt.emptySet(), "variant");
        abTestVariantAdapter = adapter4;
    }

    @Override
    public void toJson(JsonWriter writer, AbTest value) throws IOException {
        // A null AbTest is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("id");
        intAdapter.toJson(writer, value.getId());
        writer.name("name");
        stringAdapter.toJson(writer, value.getName());
        writer.name("dimension");
        nullableStringAdapter.toJson(writer, value.getDimension());
        writer.name("variant");
        abTestVariantAdapter.toJson(writer, value.getVariant());
        writer.endObject();
    }

    @Override
    public AbTest fromJson(JsonReader reader) throws IOException {
        Integer id = null;
        String name = null;
        String dimension = null;
        AbTestVariant variant = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns the matching index in options or -1 without consuming the name,
            // so an unknown key needs both skipName and skipValue. When a key repeats, the last
            // value wins.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    id = ((Integer) intAdapter.fromJson(reader));
                    // An explicit JSON null for a required key fails at once, with the key and the
                    // reader's path. A key that is simply absent is only caught after the object
                    // closes.
                    if (id == null) {                throw Util.unexpectedNull("id", "id", reader);
                    }
                    continue;
                case 1:
                    name = ((String) stringAdapter.fromJson(reader));
                    if (name == null) {                throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                case 2:
                    // Dimension stays null whether the key is missing or holds JSON null.
                    dimension = ((String) nullableStringAdapter.fromJson(reader));
                    continue;
                case 3:
                    variant = ((AbTestVariant) abTestVariantAdapter.fromJson(reader));
                    if (variant == null) {                throw Util.unexpectedNull("variant", "variant", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Missing keys are reported one at a time, in the order id, name, variant; for example,
        // {"name":"x"} fails on id even though variant is missing too.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        } else if (variant == null) {
            throw Util.missingProperty("variant", "variant", reader);
        } else {
            return new AbTest(id, name, dimension, variant);
        }
    }

    @Override
    public String toString() {
        // 28 is the exact length of "GeneratedJsonAdapter(AbTest)": 21 for the prefix, 6 for the
        // name and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter(").append("AbTest").append(')');
        String sb2 = sb.toString();
        return sb2;
    }
}
