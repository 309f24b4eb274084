/*
 * Converts ItemUrls objects to and from JSON objects with two required string keys, gartetra and
 * shop. A single string adapter from the Moshi instance serves both properties in both directions.
 * Reading accepts the keys in any order, skips unknown ones and rejects a JSON null for either. It
 * builds the ItemUrls only once both keys have been seen. Writing emits both keys in a fixed
 * order.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class ItemUrlsJsonAdapter extends JsonAdapter<ItemUrls> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> stringAdapter;

    public ItemUrlsJsonAdapter(Moshi moshi) {
        JsonReader.Options jsonOptions = JsonReader.Options.of("gartetra", "shop");
        this.options = jsonOptions;
        // The same adapter also serves shop, as both properties are non-null strings.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "gartetra");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ItemUrls itemUrls) throws IOException {
        if (itemUrls == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("gartetra");
        this.stringAdapter.toJson(jsonWriter, itemUrls.getGartetra());
        jsonWriter.name("shop");
        this.stringAdapter.toJson(jsonWriter, itemUrls.getShop());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 30 equals the result length: 21 prefix characters, 8 for ItemUrls and one
        // parenthesis.
        String result = new StringBuilder(30).append("GeneratedJsonAdapter(").append("ItemUrls").append(')').toString();
        return result;
    }

    @Override
    public ItemUrls fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String gartetra = null;
        String shop = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                gartetra = (String) this.stringAdapter.fromJson(jsonReader);
                if (gartetra == null) {
                    throw Util.unexpectedNull("gartetra", "gartetra", jsonReader);
                }
            } else if (selectName == 1) {
                // A later shop key overwrites an earlier one.
                shop = (String) this.stringAdapter.fromJson(jsonReader);
                if (shop == null) {
                    throw Util.unexpectedNull("shop", "shop", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // With both keys missing, gartetra is reported first; shop is checked only once gartetra
        // is present.
        if (gartetra == null) {
            throw Util.missingProperty("gartetra", "gartetra", jsonReader);
        } else if (shop != null) {
            return new ItemUrls(gartetra, shop);
        } else {
            throw Util.missingProperty("shop", "shop", jsonReader);
        }
    }
}
