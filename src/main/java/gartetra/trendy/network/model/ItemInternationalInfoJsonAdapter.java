/*
 * Maps a JSON object with the string keys price and priceOld to an ItemInternationalInfo and back,
 * using one String adapter for both. Both keys are optional: fromJson never throws for an absent
 * or null key, and {} yields an object with both fields null. toJson writes price and then
 * priceOld.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

public final class ItemInternationalInfoJsonAdapter extends JsonAdapter {
    /**
     * Index 0 is price and index 1 is priceOld, matching the branches in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Shared by both keys; the results it reads are kept without any null check.
     */
    private final JsonAdapter nullableStringAdapter;

    public ItemInternationalInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"price", "priceOld"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "price");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (ItemInternationalInfo) obj);
    }

    @Override
    public String toString() {
        // 43 is the exact output length: 21 for the prefix, 21 for the type name and 1 for the
        // parenthesis.
        String sb = new StringBuilder(43).append("GeneratedJsonAdapter(").append("ItemInternationalInfo").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    /**
     * Unknown keys are skipped with their values, and a repeated key keeps the last value read.
     */
    @Override
    public ItemInternationalInfo fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName == 1) {
                    str2 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                str = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // No missing-property checks are made, so any key not seen leaves its constructor argument
        // null.
        return new ItemInternationalInfo(str, str2);
    }

    /**
     * Either getter may return null, and that value goes straight to the shared delegate.
     */
    public void toJson(JsonWriter jsonWriter, ItemInternationalInfo itemInternationalInfo) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (itemInternationalInfo != null) {
            jsonWriter.beginObject();
            jsonWriter.name("price");
            this.nullableStringAdapter.toJson(jsonWriter, itemInternationalInfo.getPrice());
            jsonWriter.name("priceOld");
            this.nullableStringAdapter.toJson(jsonWriter, itemInternationalInfo.getPriceOld());
            jsonWriter.endObject();
            return;
        }
        // The info object itself must not be null; wrap the adapter with nullSafe to write JSON
        // null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
