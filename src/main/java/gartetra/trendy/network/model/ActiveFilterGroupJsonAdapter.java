/*
 * Moshi adapter that maps ActiveFilterGroup to and from a JSON object with an integer tagType and
 * a filters array. The list adapter is requested from Moshi as List<Filter>, so each array element
 * goes through whatever adapter Moshi holds for Filter. Reading skips unknown keys and requires
 * both keys to be present and non-null. An empty array is accepted. Writing always emits both
 * keys.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * {@link JsonAdapter} for {@link ActiveFilterGroup}.
 *
 */
public final class ActiveFilterGroupJsonAdapter extends JsonAdapter<ActiveFilterGroup> {
    /**
     * Indexes follow the names passed to Options.of: 0 is tagType, 1 is filters.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter listOfFilterAdapter;

    public ActiveFilterGroupJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("tagType", "filters");
        options = of;

        final JsonAdapter adapter = moshi.adapter(int.class, SetsKt.emptySet(), "tagType");
        intAdapter = adapter;

        // Types.newParameterizedType keeps the element type, so Moshi resolves a List<Filter>
        // adapter rather than a raw list adapter.
        final JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Filter.class), SetsKt.emptySet(), "filters");
        listOfFilterAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter writer, ActiveFilterGroup value) throws IOException {
        // A null group is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("tagType");
        intAdapter.toJson(writer, value.getTagType());
        writer.name("filters");
        listOfFilterAdapter.toJson(writer, value.getFilters());
        writer.endObject();
    }

    @Override
    public ActiveFilterGroup fromJson(JsonReader reader) throws IOException {
        Integer tagType = null;
        List<Filter> filters = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Unknown names come back as -1 without being consumed, so both the name and its value
            // are skipped; a repeated key keeps its last value.
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    tagType = ((Integer) intAdapter.fromJson(reader));
                    if (tagType == null) {                throw Util.unexpectedNull("tagType", "tagType", reader);
                    }
                    continue;
                case 1:
                    // The cast is unchecked; element types were fixed when the list adapter was
                    // requested in the constructor.
                    filters = ((List<Filter>) listOfFilterAdapter.fromJson(reader));
                    // An explicit null array fails here with the key and path, which is distinct
                    // from a missing key, reported after the object closes.
                    if (filters == null) {                throw Util.unexpectedNull("filters", "filters", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // tagType is checked first, so an object with neither key reports only tagType.
        if (tagType == null) {
            throw Util.missingProperty("tagType", "tagType", reader);
        } else if (filters == null) {
            throw Util.missingProperty("filters", "filters", reader);
        } else {
            return new ActiveFilterGroup(tagType, filters);
        }
    }

    @Override
    public String toString() {
        // 39 is the exact length of "GeneratedJsonAdapter(ActiveFilterGroup)": 21 for the prefix,
        // 17 for the name and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(").append("ActiveFilterGroup").append(')');
        String sb2 = sb.toString();
        return sb2;
    }
}
