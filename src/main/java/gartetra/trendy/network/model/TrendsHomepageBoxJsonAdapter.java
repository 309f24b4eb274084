/*
 * Converts TrendsHomepageBox to and from a JSON object with the keys id, title, subtitle, link and
 * items, using adapters that Moshi supplies in the constructor. toJson writes all five keys in a
 * fixed order. fromJson reads the keys in any order and skips unknown ones. It builds the box only
 * after the closing brace, once id, title and items have all been seen, while subtitle and link
 * are optional.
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

/**
 * JSON Moshi adapter.
 */
public final class TrendsHomepageBoxJsonAdapter extends JsonAdapter<TrendsHomepageBox> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<List<Trend>> listOfTrendAdapter;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public TrendsHomepageBoxJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The position of each name here is the index selectName returns in fromJson, so
        // reordering this list means renumbering the switch cases.
        JsonReader.Options selectOptions = JsonReader.Options.of("id", "title", "subtitle", "link", "items");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        // stringAdapter and nullableStringAdapter are requested the same way (String, no
        // qualifiers); they differ only in fromJson, which rejects a null from the first but
        // stores a null from the second.
        JsonAdapter stringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(stringTypeAdapter, "adapter(...)");
        this.stringAdapter = stringTypeAdapter;
        JsonAdapter nullableStringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
        Intrinsics.checkNotNullExpressionValue(nullableStringTypeAdapter, "adapter(...)");
        this.nullableStringAdapter = nullableStringTypeAdapter;
        // Types.newParameterizedType builds List<Trend>, so Moshi returns an adapter for the whole
        // typed list rather than a raw List.
        JsonAdapter listTypeAdapter = moshi.adapter(Types.newParameterizedType(List.class, Trend.class), SetsKt.emptySet(), "items");
        Intrinsics.checkNotNullExpressionValue(listTypeAdapter, "adapter(...)");
        this.listOfTrendAdapter = listTypeAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, TrendsHomepageBox value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null box is refused rather than written as JSON null, so callers that need that must
        // wrap the adapter with nullSafe(); subtitle and link are passed on even when null.
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getId()));
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, value_.getTitle());
            jsonWriter.name("subtitle");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getSubtitle());
            jsonWriter.name("link");
            this.nullableStringAdapter.toJson(jsonWriter, value_.getLink());
            jsonWriter.name("items");
            this.listOfTrendAdapter.toJson(jsonWriter, value_.getItems());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Capacity 39 is the exact result length: 21 characters of prefix, 17 for the class name
        // and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TrendsHomepageBox");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public TrendsHomepageBox fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent; that is how missing required properties are found.
        List list = null;
        Integer num = null;
        String str = null;
        String subtitle = null;
        String link = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
                case 0:
                    Integer readId = (Integer) this.intAdapter.fromJson(jsonReader);
                    num = readId;
                    // An explicit JSON null for a required field fails at once with the reader's
                    // path, before the rest of the object is read.
                    if (readId == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader);
                    }
                    continue;
                case 1:
                    String readTitle = (String) this.stringAdapter.fromJson(jsonReader);
                    str = readTitle;
                    if (readTitle == null) {
                        throw Util.unexpectedNull("title", "title", jsonReader);
                    }
                    continue;
                case 2:
                    // A repeated key overwrites the earlier value; for these optional fields an
                    // explicit null and an absent key give the same result.
                    subtitle = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                case 3:
                    link = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    continue;
                case 4:
                    List readItems = (List) this.listOfTrendAdapter.fromJson(jsonReader);
                    list = readItems;
                    if (readItems == null) {
                        throw Util.unexpectedNull("items", "items", jsonReader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        jsonReader.endObject();
        // Required fields are checked in the order id, title, items, so only the first missing one
        // is reported; e.g. {"id":3,"items":[]} fails on title, and
        // {"id":3,"title":"A","items":[]} yields a box with null subtitle and link.
        if (num == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        } else if (str == null) {
            throw Util.missingProperty("title", "title", jsonReader);
        } else if (list != null) {
            return new TrendsHomepageBox(num.intValue(), str, subtitle, link, list);
        } else {
            throw Util.missingProperty("items", "items", jsonReader);
        }
    }
}
