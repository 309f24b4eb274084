/*
 * Converts between SuggestItemFilters and a JSON object with the optional keys "category" (an
 * integer) and "tags" (a list of strings). Neither property is required, so fromJson has no
 * missing-property or null checks, and an empty object {} yields SuggestItemFilters(null, null).
 * The two delegate adapters come from Moshi in the constructor and are used for both reading and
 * writing.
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

public final class SuggestItemFiltersJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    /**
     * Built for boxed Integer rather than int, so a JSON null category reads as null instead of
     * failing.
     */
    private final JsonAdapter nullableIntAdapter;
    /**
     * Resolved for a List of String; a JSON null reads as a null list.
     */
    private final JsonAdapter nullableListOfStringAdapter;

    public SuggestItemFiltersJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("category", "tags");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "category");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableIntAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "tags");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableListOfStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Moshi calls this overload; the cast forwards the value to the typed writer below.
        toJson(jsonWriter, (SuggestItemFilters) value);
    }

    @Override
    public String toString() {
        // 40 = 21 for "GeneratedJsonAdapter(" + 18 for "SuggestItemFilters" + 1 for ")".
        StringBuilder sb2 = new StringBuilder(40);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("SuggestItemFilters");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public SuggestItemFilters fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Integer num = null;
        jsonReader.beginObject();
        List list = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName == 1) {
                        list = (List) this.nullableListOfStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    // Stored without a null check, because category may be null.
                    num = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
                }
            } else {
                // Unknown keys are skipped together with their values so the loop resumes at the
                // next name.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Absent keys keep their null starting values; for example, {"tags":["a"]} gives category
        // null and tags ["a"].
        return new SuggestItemFilters(num, list);
    }

    public void toJson(JsonWriter jsonWriter, SuggestItemFilters suggestItemFilters) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // Both keys are passed to the writer in table order. Null values go to the delegate
        // adapters, and the writer's null setting decides whether they appear.
        if (suggestItemFilters != null) {
            jsonWriter.beginObject();
            jsonWriter.name("category");
            this.nullableIntAdapter.toJson(jsonWriter, suggestItemFilters.getCategory());
            jsonWriter.name("tags");
            this.nullableListOfStringAdapter.toJson(jsonWriter, suggestItemFilters.getTags());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
