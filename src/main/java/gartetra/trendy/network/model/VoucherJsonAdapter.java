/*
 * Converts between a JSON object with code, description, discount and totalPrice and a Voucher.
 * Only totalPrice is required: the three text fields go through one shared String adapter with no
 * null checks, so an absent or null key leaves them null. totalPrice is read as a Float and must
 * be present and non-null, or fromJson throws after or during the scan. toJson writes all four
 * keys for a non-null voucher.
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

public final class VoucherJsonAdapter extends JsonAdapter<Voucher> {
    private final JsonAdapter<Float> floatAdapter;
    private final JsonReader.Options options;
    /**
     * Shared by code, description and discount; discount is text here, not a number.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    public VoucherJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices are 0 code, 1 description, 2 discount and 3 totalPrice, the values the if-chain
        // in fromJson tests.
        JsonReader.Options of = JsonReader.Options.of("code", "description", "discount", "totalPrice");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "code");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.nullableStringAdapter = adapter;
        JsonAdapter<Float> priceAdapter = moshi.adapter(Float.TYPE, SetsKt.emptySet(), "totalPrice");
        Intrinsics.checkNotNullExpressionValue(priceAdapter, "adapter(...)");
        this.floatAdapter = priceAdapter;
    }

    @Override
    public String toString() {
        // 29 is exactly the length of "GeneratedJsonAdapter(Voucher)".
        StringBuilder sb = new StringBuilder(29);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Voucher");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public Voucher fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Locals start null, so any key missing from the JSON leaves its field null, or for
        // totalPrice triggers missingProperty.
        String discount = null;
        String description = null;
        String code = null;
        Float totalPrice = null;
        while (jsonReader.hasNext()) {
            // Unknown keys (-1) are skipped whole, name and value.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                code = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                description = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 2) {
                discount = this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 3 && (totalPrice = this.floatAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("totalPrice", "totalPrice", jsonReader);
            }
        }
        jsonReader.endObject();
        // Checked after endObject. For example, {"code":"A"} ends here with totalPrice null and
        // fails with missingProperty.
        if (totalPrice != null) {
            return new Voucher(code, description, discount, totalPrice.floatValue());
        }
        throw Util.missingProperty("totalPrice", "totalPrice", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Voucher voucher) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (voucher != null) {
            jsonWriter.beginObject();
            jsonWriter.name("code");
            this.nullableStringAdapter.toJson(jsonWriter, voucher.getCode());
            jsonWriter.name("description");
            this.nullableStringAdapter.toJson(jsonWriter, voucher.getDescription());
            jsonWriter.name("discount");
            this.nullableStringAdapter.toJson(jsonWriter, voucher.getDiscount());
            jsonWriter.name("totalPrice");
            // The primitive total is boxed for the Float adapter.
            this.floatAdapter.toJson(jsonWriter, Float.valueOf(voucher.getTotalPrice()));
            jsonWriter.endObject();
            return;
        }
        // A null voucher is refused; nullSafe() is the way to write JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
