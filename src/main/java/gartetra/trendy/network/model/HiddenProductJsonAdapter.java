/*
 * Converts between JSON objects and HiddenProduct values through Moshi, using the five keys
 * itemId, name, imageUrl, brandName and providerName. The constructor looks up the delegate
 * adapters once, and both directions reuse them. Reading stores each key's value in a local slot
 * and builds the object only after the whole JSON object has been consumed. itemId and name must
 * be present and non-null, while the other three may be absent or null. Writing emits all five
 * keys in the same fixed order.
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
 * JsonAdapter for {@link HiddenProduct}.
 */
public final class HiddenProductJsonAdapter extends JsonAdapter {
    /**
     * Key table for selectName. Its order sets the indices 0 to 4 that fromJson branches on, so
     * reordering the array changes which slot each key fills.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter nullableStringAdapter;

    public HiddenProductJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"itemId", "name", "imageUrl", "brandName", "providerName"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // Adapter for the primitive int type, used for itemId in both directions; fromJson still
        // checks its result for null.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "itemId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        // Used only for name, whose read result is checked for null.
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
        // Same String type as stringAdapter, but used for the three optional keys, whose read
        // results are kept even when null.
        JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "imageUrl");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableStringAdapter = adapter3;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (HiddenProduct) obj);
    }

    @Override
    public String toString() {
        // The capacity 35 is the exact length of the result: 21 characters for the prefix, 13 for
        // the type name and 1 for the closing parenthesis.
        String sb = new StringBuilder(35).append("GeneratedJsonAdapter(").append("HiddenProduct").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    /**
     * The reader must be positioned at an object. Each key is matched against options, and a key
     * that appears twice leaves its later value in the slot.
     */
    @Override
    public HiddenProduct fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // A slot that is still null after the loop means the key never appeared; num and str are
        // the two required slots.
        Integer num = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Keys not in options are skipped together with their whole value, so extra fields do
            // not fail the read.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            if (selectName == 4) {
                                str4 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                            }
                        } else {
                            str3 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                        }
                    } else {
                        str2 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    str = (String) this.stringAdapter.fromJson(jsonReader);
                    if (str == null) {
                        // An explicit JSON null for name fails at once, before the rest of the
                        // object is read.
                        throw Util.unexpectedNull("name", "name", jsonReader);
                    }
                }
            } else {
                num = (Integer) this.intAdapter.fromJson(jsonReader);
                if (num == null) {
                    throw Util.unexpectedNull("itemId", "itemId", jsonReader);
                }
            }
        }
        // endObject runs before the required checks, so a missing key is reported only after the
        // object has been fully consumed.
        jsonReader.endObject();
        // itemId is checked before name: for {"name":"x"} the error names itemId, and for
        // {"itemId":3} it names name.
        if (num == null) {
            throw Util.missingProperty("itemId", "itemId", jsonReader);
        }
        int intValue = num.intValue();
        if (str != null) {
            return new HiddenProduct(intValue, str, str2, str3, str4);
        }
        throw Util.missingProperty("name", "name", jsonReader);
    }

    /**
     * Writes the keys in options order; the three optional getters may return null and are passed
     * straight to their adapter.
     */
    public void toJson(JsonWriter jsonWriter, HiddenProduct hiddenProduct) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (hiddenProduct != null) {
            jsonWriter.beginObject();
            jsonWriter.name("itemId");
            // itemId is boxed because the delegate adapter takes an Object.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(hiddenProduct.getItemId()));
            jsonWriter.name("name");
            this.stringAdapter.toJson(jsonWriter, hiddenProduct.getName());
            jsonWriter.name("imageUrl");
            this.nullableStringAdapter.toJson(jsonWriter, hiddenProduct.getImageUrl());
            jsonWriter.name("brandName");
            this.nullableStringAdapter.toJson(jsonWriter, hiddenProduct.getBrandName());
            jsonWriter.name("providerName");
            this.nullableStringAdapter.toJson(jsonWriter, hiddenProduct.getProviderName());
            jsonWriter.endObject();
            return;
        }
        // A null product is rejected rather than written as JSON null; callers that need null must
        // wrap this adapter with nullSafe.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
