/*
 * Converts FilterCategory objects to and from a JSON object with keys id, name, itemCount,
 * hasChildren and filters. Four of these are required and non-null; filters is a set of strings
 * that may be absent or null. fromJson matches each key against a fixed name table, reads the
 * value through the delegate for its type into a nullable local, and checks the required locals
 * once the object closes. Only then does it call the constructor. toJson writes all five keys in
 * the same fixed order, with one int delegate shared by both integer properties.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class FilterCategoryJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter booleanAdapter;
    private final JsonAdapter nullableSetOfStringAdapter;

    public FilterCategoryJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each key's position is its branch number in fromJson: id 0, name 1, itemCount 2,
        // hasChildren 3, filters 4.
        JsonReader.Options options_ = JsonReader.Options.of("id", "name", "itemCount", "hasChildren", "filters");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        // Shared by id and itemCount, which are both primitive ints.
        JsonAdapter intAdapter_ = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "adapter(...)");
        this.intAdapter = intAdapter_;
        JsonAdapter stringAdapter_ = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter_, "adapter(...)");
        this.stringAdapter = stringAdapter_;
        JsonAdapter booleanAdapter_ = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "hasChildren");
        Intrinsics.checkNotNullExpressionValue(booleanAdapter_, "adapter(...)");
        this.booleanAdapter = booleanAdapter_;
        // Treated as nullable because fromJson takes its result without a null check; a JSON null
        // or a missing key leaves filters null.
        JsonAdapter setAdapter = moshi.adapter(Types.newParameterizedType(Set.class, String.class), SetsKt.emptySet(), "filters");
        Intrinsics.checkNotNullExpressionValue(setAdapter, "adapter(...)");
        this.nullableSetOfStringAdapter = setAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (FilterCategory) obj);
    }

    @Override
    public String toString() {
        // Capacity 36 matches the result exactly: a 21-character prefix, the 14-character type
        // name and one closing parenthesis.
        String s = new StringBuilder(36).append("GeneratedJsonAdapter(").append("FilterCategory").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public FilterCategory fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Boxed locals start as null, so a null after the loop means the key never appeared.
        Integer id = null;
        Integer itemCount = null;
        Boolean hasChildren = null;
        String name = null;
        Set filters = null;
        while (reader.hasNext()) {
            // Gives the index of the matched key in options, or -1 when the key is not in the
            // table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                if (index != 4) {
                                    continue;
                                } else {
                                    // No null check here because null is an accepted value. A
                                    // repeated key replaces any earlier set.
                                    filters = (Set) this.nullableSetOfStringAdapter.fromJson(reader);
                                }
                            } else {
                                hasChildren = (Boolean) this.booleanAdapter.fromJson(reader);
                                // Rejects an explicit JSON null for hasChildren; an absent key is
                                // caught only after the loop.
                                if (hasChildren == null) {
                                    throw Util.unexpectedNull("hasChildren", "hasChildren", reader);
                                }
                            }
                        } else {
                            itemCount = (Integer) this.intAdapter.fromJson(reader);
                            if (itemCount == null) {
                                throw Util.unexpectedNull("itemCount", "itemCount", reader);
                            }
                        }
                    } else {
                        name = (String) this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", reader);
                        }
                    }
                } else {
                    id = (Integer) this.intAdapter.fromJson(reader);
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
            } else {
                // Unknown keys are skipped along with their entire value, however deeply nested.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Required fields are checked in the order id, name, itemCount, hasChildren, and only the
        // first missing one is reported. For input {"name":"x"} the error names id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else {
            int idValue = id;
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            } else if (itemCount == null) {
                throw Util.missingProperty("itemCount", "itemCount", reader);
            } else {
                int itemCountValue = itemCount;
                if (hasChildren == null) {
                    throw Util.missingProperty("hasChildren", "hasChildren", reader);
                } else {
                    // filters goes in as read: null when the key was absent or held JSON null.
                    return new FilterCategory(idValue, name, itemCountValue, hasChildren, filters);
                }
            }
        }
    }

    public void toJson(JsonWriter writer, FilterCategory filterCategory) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (filterCategory == null) {
            // A null top-level value is refused; writing null requires the nullSafe() wrapper the
            // message mentions.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every key is written each time, in the same order as the name table.
            writer.beginObject();
            writer.name("id");
            this.intAdapter.toJson(writer, Integer.valueOf(filterCategory.getId()));
            writer.name("name");
            this.stringAdapter.toJson(writer, filterCategory.getName());
            writer.name("itemCount");
            this.intAdapter.toJson(writer, Integer.valueOf(filterCategory.getItemCount()));
            writer.name("hasChildren");
            this.booleanAdapter.toJson(writer, Boolean.valueOf(filterCategory.getHasChildren()));
            writer.name("filters");
            this.nullableSetOfStringAdapter.toJson(writer, filterCategory.getFilters());
            writer.endObject();
            return;
        }
    }
}
