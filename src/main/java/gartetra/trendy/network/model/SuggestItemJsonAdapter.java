/*
 * Converts between SuggestItem and a JSON object with the keys
 * {"label","category","type","filters"}. The three string properties are required and non-null.
 * filters is optional and is delegated to the SuggestItemFilters adapter that Moshi returns, so
 * nested filter objects are parsed by that adapter inside this adapter's read loop. fromJson
 * collects values in locals and checks that they are present after the closing brace, in the order
 * label, category, type.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class SuggestItemJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * One String adapter handles label, category and type, since all three are non-null strings.
     */
    private final JsonAdapter stringAdapter;
    /**
     * Looked up through Moshi rather than built here, so it is whatever adapter Moshi holds for
     * SuggestItemFilters.
     */
    private final JsonAdapter nullableSuggestItemFiltersAdapter;

    public SuggestItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("label", "category", "type", "filters");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(SuggestItemFilters.class, SetsKt.emptySet(), "filters");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableSuggestItemFiltersAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Untyped entry point; the cast routes the value to the typed toJson.
        toJson(jsonWriter, (SuggestItem) value);
    }

    @Override
    public String toString() {
        // 33 = 21 for "GeneratedJsonAdapter(" + 11 for "SuggestItem" + 1 for ")".
        StringBuilder sb2 = new StringBuilder(33);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("SuggestItem");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public SuggestItem fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        SuggestItemFilters suggestItemFilters = null;
        while (jsonReader.hasNext()) {
            // The index follows the key table: 0 for label, 1 for category, 2 for type, 3 for
            // filters and -1 for an unknown key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3) {
                                // A JSON null or a missing filters key leaves this value null,
                                // which the constructor accepts.
                                suggestItemFilters = (SuggestItemFilters) this.nullableSuggestItemFiltersAdapter.fromJson(jsonReader);
                            }
                        } else {
                            str3 = (String) this.stringAdapter.fromJson(jsonReader);
                            // A type that is present but null fails here at once, before the rest
                            // of the object is read.
                            if (str3 == null) {
                                throw Util.unexpectedNull("type", "type", jsonReader);
                            }
                        }
                    } else {
                        str2 = (String) this.stringAdapter.fromJson(jsonReader);
                        if (str2 == null) {
                            throw Util.unexpectedNull("category", "category", jsonReader);
                        }
                    }
                } else {
                    str = (String) this.stringAdapter.fromJson(jsonReader);
                    if (str == null) {
                        throw Util.unexpectedNull("label", "label", jsonReader);
                    }
                }
            } else {
                // Unknown keys are skipped together with their values so the reader stays on a key
                // boundary.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The checks run in constructor order, so the first absent property is the one reported;
        // for example, {"label":"x","type":"t"} reports category as missing.
        if (str == null) {
            throw Util.missingProperty("label", "label", jsonReader);
        }
        if (str2 == null) {
            throw Util.missingProperty("category", "category", jsonReader);
        }
        if (str3 != null) {
            return new SuggestItem(str, str2, str3, suggestItemFilters);
        }
        throw Util.missingProperty("type", "type", jsonReader);
    }

    public void toJson(JsonWriter jsonWriter, SuggestItem suggestItem) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Writes the four keys in table order; filters goes through the nested adapter, which
        // writes its own object.
        if (suggestItem != null) {
            jsonWriter.beginObject();
            jsonWriter.name("label");
            this.stringAdapter.toJson(jsonWriter, suggestItem.getLabel());
            jsonWriter.name("category");
            this.stringAdapter.toJson(jsonWriter, suggestItem.getCategory());
            jsonWriter.name("type");
            this.stringAdapter.toJson(jsonWriter, suggestItem.getType());
            jsonWriter.name("filters");
            this.nullableSuggestItemFiltersAdapter.toJson(jsonWriter, suggestItem.getFilters());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
