/*
 * Maps a JSON object with the keys tagId, name and logo to an ItemBrand and back, with every field
 * optional. fromJson copies whatever it reads into three slots and never throws for absent or null
 * keys, so {} yields an ItemBrand with all three fields null. toJson writes the three keys in the
 * fixed order tagId, name, logo.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

public final class ItemBrandJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is tagId, 1 is name and 2 is logo.
     */
    private final JsonReader.Options options;
    private final JsonAdapter nullableIntAdapter;
    private final JsonAdapter nullableStringAdapter;

    public ItemBrandJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"tagId", "name", "logo"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // Looked up for the boxed Integer class rather than the primitive int type, and its result
        // is stored without a null check.
        JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "tagId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableIntAdapter = adapter;
        // Shared by name and logo.
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (ItemBrand) obj);
    }

    @Override
    public String toString() {
        // 31 is the exact output length: 21 for the prefix, 9 for the type name and 1 for the
        // parenthesis.
        String sb = new StringBuilder(31).append("GeneratedJsonAdapter(").append("ItemBrand").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    /**
     * Unknown keys are skipped with their values, and a repeated key keeps the last value read.
     */
    @Override
    public ItemBrand fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer num = null;
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2) {
                        str2 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    str = (String) this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                // A JSON null for tagId is kept as null rather than rejected.
                num = (Integer) this.nullableIntAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // With no required keys there is no missing-property check; each slot not seen stays null.
        return new ItemBrand(num, str, str2);
    }

    /**
     * Getters may return null, and each value is passed straight to its delegate.
     */
    public void toJson(JsonWriter jsonWriter, ItemBrand itemBrand) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (itemBrand != null) {
            jsonWriter.beginObject();
            jsonWriter.name("tagId");
            this.nullableIntAdapter.toJson(jsonWriter, itemBrand.getTagId());
            jsonWriter.name("name");
            this.nullableStringAdapter.toJson(jsonWriter, itemBrand.getName());
            jsonWriter.name("logo");
            this.nullableStringAdapter.toJson(jsonWriter, itemBrand.getLogo());
            jsonWriter.endObject();
            return;
        }
        // The brand itself must not be null; wrap the adapter with nullSafe to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
