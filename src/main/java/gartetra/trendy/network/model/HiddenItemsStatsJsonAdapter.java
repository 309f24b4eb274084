/*
 * Converts HiddenItemsStats objects to and from a single-key JSON object whose "products" value is
 * a required, non-null integer. fromJson reads keys through a one-entry name table and skips every
 * other key. It builds the object only after the object closes and products has been seen. toJson
 * writes just that one key.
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

public final class HiddenItemsStatsJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;

    public HiddenItemsStatsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With one entry, selectName returns 0 for products and -1 for any other key.
        JsonReader.Options options_ = JsonReader.Options.of("products");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        JsonAdapter intAdapter_ = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "products");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "adapter(...)");
        this.intAdapter = intAdapter_;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (HiddenItemsStats) obj);
    }

    @Override
    public String toString() {
        // Capacity 38 is the exact length: a 21-character prefix, the 16-character type name and
        // the closing parenthesis.
        String s = new StringBuilder(38).append("GeneratedJsonAdapter(").append("HiddenItemsStats").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public HiddenItemsStats fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer products = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    continue;
                } else {
                    products = (Integer) this.intAdapter.fromJson(reader);
                    // An explicit JSON null is rejected here. If the key repeats, the last value
                    // wins.
                    if (products == null) {
                        throw Util.unexpectedNull("products", "products", reader);
                    }
                }
            } else {
                // Other keys are skipped with their whole value, so {"products":3,"other":{}}
                // yields products 3.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An empty object {} reaches this point and fails as a missing property.
        if (products == null) {
            throw Util.missingProperty("products", "products", reader);
        } else {
            return new HiddenItemsStats(products);
        }
    }

    public void toJson(JsonWriter writer, HiddenItemsStats hiddenItemsStats) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (hiddenItemsStats == null) {
            // A null top-level value is refused; the nullSafe() wrapper named in the message is
            // needed to write null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("products");
            this.intAdapter.toJson(writer, Integer.valueOf(hiddenItemsStats.getProducts()));
            writer.endObject();
            return;
        }
    }
}
