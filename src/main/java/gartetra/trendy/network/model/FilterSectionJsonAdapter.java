/*
 * Converts FilterSection objects to and from a JSON object in which only the filters array is
 * required. The integer id and the string label may be absent or null. fromJson matches keys
 * against a fixed table and reads each value through its delegate. After the object closes it
 * requires only filters before calling the constructor. Each element of filters is handled by
 * whatever adapter Moshi supplies for Filter, and toJson writes id, label and filters in that
 * order.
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

public final class FilterSectionJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter nullableIntAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter listOfFilterAdapter;

    public FilterSectionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options_ = JsonReader.Options.of("id", "label", "filters");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        // Uses the boxed Integer.class rather than the primitive type, so a JSON null for id reads
        // as null instead of failing.
        JsonAdapter intAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
        this.nullableIntAdapter = intAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
        this.nullableStringAdapter = stringAdapter;
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Filter.class), SetsKt.emptySet(), "filters");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.listOfFilterAdapter = listAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (FilterSection) obj);
    }

    @Override
    public String toString() {
        // Capacity 35 is the exact length: a 21-character prefix, the 13-character type name and
        // the closing parenthesis.
        String s = new StringBuilder(35).append("GeneratedJsonAdapter(").append("FilterSection").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public FilterSection fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        String label = null;
        List filters = null;
        while (reader.hasNext()) {
            // Gives the index in options (id 0, label 1, filters 2), or -1 for an unknown key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue;
                        } else {
                            filters = (List) this.listOfFilterAdapter.fromJson(reader);
                            // An explicit null array is rejected; an empty array [] gives an empty
                            // list and passes.
                            if (filters == null) {
                                throw Util.unexpectedNull("filters", "filters", reader);
                            }
                        }
                    } else {
                        // Neither label nor id gets a null check. An absent or null key leaves
                        // null, and the constructor receives it as is.
                        label = (String) this.nullableStringAdapter.fromJson(reader);
                    }
                } else {
                    id = (Integer) this.nullableIntAdapter.fromJson(reader);
                }
            } else {
                // Unknown keys are skipped along with their full value.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only filters is checked here. Input {"filters":[]} yields a section with a null id, a
        // null label and an empty list.
        if (filters == null) {
            throw Util.missingProperty("filters", "filters", reader);
        }
        return new FilterSection(id, label, filters);
    }

    public void toJson(JsonWriter writer, FilterSection filterSection) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (filterSection == null) {
            // A null top-level value is refused; use the nullSafe() wrapper named in the message
            // to write null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            // id and label are handed to their nullable delegates even when null.
            this.nullableIntAdapter.toJson(writer, filterSection.getId());
            writer.name("label");
            this.nullableStringAdapter.toJson(writer, filterSection.getLabel());
            writer.name("filters");
            this.listOfFilterAdapter.toJson(writer, filterSection.getFilters());
            writer.endObject();
            return;
        }
    }
}
