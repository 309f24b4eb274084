/*
 * Converts FilterGroup objects to and from a JSON object holding an integer tagType, a string name
 * and a sections array. All three are required and non-null. The constructor fetches an int
 * delegate, a string delegate and a list-of-FilterSection delegate from Moshi. fromJson reads keys
 * through a fixed name table into nullable locals and builds the group only after all three are
 * set. toJson writes the three keys in table order, and nested sections go through whatever
 * adapter Moshi supplies for FilterSection.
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

public final class FilterGroupJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter listOfFilterSectionAdapter;

    public FilterGroupJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Key positions are the branch indexes in fromJson: tagType 0, name 1, sections 2.
        JsonReader.Options options_ = JsonReader.Options.of("tagType", "name", "sections");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        JsonAdapter intAdapter_ = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "tagType");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "adapter(...)");
        this.intAdapter = intAdapter_;
        JsonAdapter stringAdapter_ = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(stringAdapter_, "adapter(...)");
        this.stringAdapter = stringAdapter_;
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, FilterSection.class), SetsKt.emptySet(), "sections");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.listOfFilterSectionAdapter = listAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (FilterGroup) obj);
    }

    @Override
    public String toString() {
        // Capacity 33 is the exact length: a 21-character prefix, the 11-character type name and
        // the closing parenthesis.
        String s = new StringBuilder(33).append("GeneratedJsonAdapter(").append("FilterGroup").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public FilterGroup fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null in these boxed locals after the loop means the key never appeared.
        Integer tagType = null;
        String name = null;
        List sections = null;
        while (reader.hasNext()) {
            // Gives the index of the matched key in options, or -1 for an unknown key.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            continue;
                        } else {
                            sections = (List) this.listOfFilterSectionAdapter.fromJson(reader);
                            // An explicit null array is an error, while an empty array [] is
                            // accepted and yields an empty list.
                            if (sections == null) {
                                throw Util.unexpectedNull("sections", "sections", reader);
                            }
                        }
                    } else {
                        name = (String) this.stringAdapter.fromJson(reader);
                        if (name == null) {
                            throw Util.unexpectedNull("name", "name", reader);
                        }
                    }
                } else {
                    tagType = (Integer) this.intAdapter.fromJson(reader);
                    if (tagType == null) {
                        throw Util.unexpectedNull("tagType", "tagType", reader);
                    }
                }
            } else {
                // Unknown keys are dropped with their whole value so the reader stays positioned
                // at the next key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run in the order tagType, name, sections, and only the first missing one is
        // reported. For input {"tagType":1} the error names name.
        if (tagType == null) {
            throw Util.missingProperty("tagType", "tagType", reader);
        } else {
            int tagTypeValue = tagType;
            if (name == null) {
                throw Util.missingProperty("name", "name", reader);
            } else if (sections == null) {
                throw Util.missingProperty("sections", "sections", reader);
            } else {
                // Reached only when all three locals are non-null; tagType has already been
                // unboxed above.
                return new FilterGroup(tagTypeValue, name, sections);
            }
        }
    }

    public void toJson(JsonWriter writer, FilterGroup filterGroup) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (filterGroup == null) {
            // A null top-level value is refused; the nullSafe() wrapper the message names is
            // needed to write null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("tagType");
            this.intAdapter.toJson(writer, Integer.valueOf(filterGroup.getTagType()));
            writer.name("name");
            this.stringAdapter.toJson(writer, filterGroup.getName());
            writer.name("sections");
            // Each section in the list is written by the FilterSection delegate, so nested output
            // has the same shape that fromJson reads.
            this.listOfFilterSectionAdapter.toJson(writer, filterGroup.getSections());
            writer.endObject();
            return;
        }
    }
}
