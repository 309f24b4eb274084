/*
 * Converts ItemTag objects to and from JSON objects holding a title string, an optional integer
 * categoryId and a set of tag strings. The Moshi instance given to the constructor supplies one
 * adapter per property type, and each is reused for every call. Writing emits the three keys in a
 * fixed order. Reading accepts them in any order, skips unknown keys, and constructs the ItemTag
 * after the object closes, requiring title and tags but allowing categoryId to be absent or null.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;

import kotlin.collections.SetsKt;

public final class ItemTagJsonAdapter extends JsonAdapter<ItemTag> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Integer> nullableIntAdapter;

    private final JsonAdapter<Set<String>> setOfStringAdapter;

    public ItemTagJsonAdapter(Moshi moshi) {
        // Indices 0, 1 and 2 of these names select the title, categoryId and tags branches of
        // fromJson.
        JsonReader.Options jsonOptions = JsonReader.Options.of("title", "categoryId", "tags");
        this.options = jsonOptions;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.stringAdapter = stringAdapter;
        // Uses Integer.class rather than the primitive type, so the property can carry a JSON
        // null.
        JsonAdapter<Integer> nullableIntAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "categoryId");
        this.nullableIntAdapter = nullableIntAdapter;
        // Builds the parameterized Set<String> type so Moshi resolves one adapter for the
        // collection and its string elements.
        JsonAdapter<Set<String>> setOfStringAdapter = moshi.adapter(Types.newParameterizedType(Set.class, String.class), SetsKt.emptySet(), "tags");
        this.setOfStringAdapter = setOfStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ItemTag itemTag) throws IOException {
        if (itemTag == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("title");
        this.stringAdapter.toJson(jsonWriter, itemTag.getTitle());
        jsonWriter.name("categoryId");
        this.nullableIntAdapter.toJson(jsonWriter, itemTag.getCategoryId());
        jsonWriter.name("tags");
        this.setOfStringAdapter.toJson(jsonWriter, itemTag.getTags());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 29 is the exact length: 21 prefix characters, 7 for ItemTag and the closing
        // parenthesis.
        String result = new StringBuilder(29).append("GeneratedJsonAdapter(").append("ItemTag").append(')').toString();
        return result;
    }

    @Override
    public ItemTag fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String title = null;
        Integer categoryId = null;
        Set<String> set = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                title = (String) this.stringAdapter.fromJson(jsonReader);
                if (title == null) {
                    throw Util.unexpectedNull("title", "title", jsonReader);
                }
            } else if (selectName == 1) {
                // There is no null check, so a null categoryId, or one never seen, reaches the
                // ItemTag constructor as null.
                categoryId = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
            } else if (selectName == 2) {
                // A repeated tags key replaces the earlier set rather than merging with it.
                set = (Set) this.setOfStringAdapter.fromJson(jsonReader);
                if (set == null) {
                    throw Util.unexpectedNull("tags", "tags", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // title is checked before tags, so an empty object {} fails naming title.
        if (title == null) {
            throw Util.missingProperty("title", "title", jsonReader);
        } else if (set != null) {
            return new ItemTag(title, categoryId, set);
        } else {
            throw Util.missingProperty("tags", "tags", jsonReader);
        }
    }
}
