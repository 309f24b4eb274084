/*
 * Reads and writes ItemDeliveryPrice as a JSON object with a float price and a string type. Both
 * keys are required. A JSON null for either key throws during the loop, and an absent key throws
 * after the object is closed, with price checked before type. Writing emits price and then type.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * Used by Moshi to read and write {@link ItemDeliveryPrice}.
 */
public final class ItemDeliveryPriceJsonAdapter extends JsonAdapter {
    /**
     * Built when the field is initialized; index 0 is price and index 1 is type, matching the
     * switch cases.
     */
    private final JsonReader.Options options = JsonReader.Options.of("price", "type");
    private final JsonAdapter floatAdapter;
    private final JsonAdapter stringAdapter;

    public ItemDeliveryPriceJsonAdapter(final Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Looked up for the primitive float type, and used for price in both directions.
        floatAdapter = moshi.adapter(float.class, SetsKt.emptySet(), "price");
        stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "type");
    }

    @Override
    public void toJson(final JsonWriter writer, final Object value) throws IOException {
        toJson(writer, (ItemDeliveryPrice) value);
    }

    /**
     * Unknown keys are skipped with their values, and a repeated key keeps the last value read.
     */
    @Override
    public ItemDeliveryPrice fromJson(final JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        Float price = null;
        String type = null;
        reader.beginObject();
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
                // continue keeps the skipped key out of the switch below.
                continue;
            }
            switch (index) {
                case 0:
                    price = (Float) floatAdapter.fromJson(reader);
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader);
                    }
                    break;
                case 1:
                    type = (String) stringAdapter.fromJson(reader);
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // price is checked first: {} reports price as missing, and {"price":1.5} reports type.
        if (price == null) {
            throw Util.missingProperty("price", "price", reader);
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader);
        }
        return new ItemDeliveryPrice(price, type);
    }

    /**
     * Writes price and then type; no null check is made on the values from the getters before they
     * are handed to the delegates.
     */
    public void toJson(final JsonWriter writer, final ItemDeliveryPrice value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        // A null value is refused instead of being written as JSON null; wrap with nullSafe for
        // that.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("price");
        floatAdapter.toJson(writer, value.getPrice());
        writer.name("type");
        stringAdapter.toJson(writer, value.getType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Produces "GeneratedJsonAdapter(ItemDeliveryPrice)".
        return "GeneratedJsonAdapter(" + "ItemDeliveryPrice" + ')';
    }
}
