/*
 * Converts NotificationDetail objects to and from JSON objects with seven keys: a required integer
 * itemId, a required float price and a required nested brand object, plus optional name, priceOld,
 * image and category. The constructor fetches five adapters from the Moshi instance, and the
 * nested brand goes through whatever adapter Moshi resolves for NotificationDetailBrand. Reading
 * collects each property into a boxed local so that absence can be told apart from a value. It
 * then checks the required properties and unboxes them before construction. Writing emits all
 * seven keys in a fixed order.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class NotificationDetailJsonAdapter extends JsonAdapter<NotificationDetail> {
    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    private final JsonAdapter<Float> floatAdapter;

    private final JsonAdapter<NotificationDetailBrand> notificationDetailBrandAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<Float> nullableFloatAdapter;

    public NotificationDetailJsonAdapter(Moshi moshi) {
        // The index of each name is its switch case in fromJson, from 0 for itemId through 6 for
        // category.
        JsonReader.Options jsonOptions = JsonReader.Options.of("itemId", "price", "brand", "name", "priceOld", "image", "category");
        this.options = jsonOptions;
        // itemId and price use primitive types here, while the optional priceOld below uses the
        // boxed type.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "itemId");
        this.intAdapter = intAdapter;
        JsonAdapter<Float> floatAdapter = moshi.adapter(Float.TYPE, SetsKt.emptySet(), "price");
        this.floatAdapter = floatAdapter;
        JsonAdapter<NotificationDetailBrand> notificationDetailBrandAdapter = moshi.adapter(NotificationDetailBrand.class, SetsKt.emptySet(), "brand");
        this.notificationDetailBrandAdapter = notificationDetailBrandAdapter;
        // This one string adapter also serves image and category, all three being nullable
        // strings.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.nullableStringAdapter = nullableStringAdapter;
        // Uses Float.class, unlike the primitive used for price, so priceOld can hold a JSON null.
        JsonAdapter<Float> nullableFloatAdapter = moshi.adapter(Float.class, SetsKt.emptySet(), "priceOld");
        this.nullableFloatAdapter = nullableFloatAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, NotificationDetail notificationDetail) throws IOException {
        if (notificationDetail == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("itemId");
        // itemId and price are primitives on the object and are boxed to fit the adapters' object
        // types.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(notificationDetail.getItemId()));
        jsonWriter.name("price");
        this.floatAdapter.toJson(jsonWriter, Float.valueOf(notificationDetail.getPrice()));
        jsonWriter.name("brand");
        // The brand is written as a nested object by its own adapter.
        this.notificationDetailBrandAdapter.toJson(jsonWriter, notificationDetail.getBrand());
        jsonWriter.name("name");
        this.nullableStringAdapter.toJson(jsonWriter, notificationDetail.getName());
        jsonWriter.name("priceOld");
        // A null priceOld becomes a JSON null, and whether its key is kept depends on the writer's
        // null-serialization setting.
        this.nullableFloatAdapter.toJson(jsonWriter, notificationDetail.getPriceOld());
        jsonWriter.name("image");
        this.nullableStringAdapter.toJson(jsonWriter, notificationDetail.getImage());
        jsonWriter.name("category");
        this.nullableStringAdapter.toJson(jsonWriter, notificationDetail.getCategory());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 40 is the exact length: 21 prefix characters, 18 for NotificationDetail and one
        // parenthesis.
        String result = new StringBuilder(40).append("GeneratedJsonAdapter(").append("NotificationDetail").append(')').toString();
        return result;
    }

    @Override
    public NotificationDetail fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        // Boxed locals start at null to mean "not yet seen", which the checks after the loop rely
        // on.
        Integer itemId = null;
        Float price = null;
        NotificationDetailBrand notificationDetailBrand = null;
        String name = null;
        Float priceOld = null;
        String image = null;
        String category = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    // Both the name and the value are consumed before continue, so the reader sits
                    // at the next entry.
                    continue;
                case 0:
                    itemId = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (itemId == null) {
                        throw Util.unexpectedNull("itemId", "itemId", jsonReader);
                    }
                    break;
                case 1:
                    price = (Float) this.floatAdapter.fromJson(jsonReader);
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", jsonReader);
                    }
                    break;
                case 2:
                    // A nested object that fails its own parsing throws out of this method as
                    // well.
                    notificationDetailBrand = (NotificationDetailBrand) this.notificationDetailBrandAdapter.fromJson(jsonReader);
                    if (notificationDetailBrand == null) {
                        throw Util.unexpectedNull("brand", "brand", jsonReader);
                    }
                    break;
                case 3:
                    name = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 4:
                    // Optional properties take a null without error, whether the key is absent or
                    // its value is null.
                    priceOld = (Float) this.nullableFloatAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    image = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                case 6:
                    category = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    break;
                default:
                    break;
            }
        }
        jsonReader.endObject();
        // The checks run itemId, then price, then brand, so an object holding only {"brand":{}}
        // reports itemId as missing.
        if (itemId == null) {
            throw Util.missingProperty("itemId", "itemId", jsonReader);
        }
        // itemId is unboxed only after the null check above, so a missing itemId surfaces as the
        // property error rather than a NullPointerException.
        int intValue = itemId.intValue();
        if (price == null) {
            throw Util.missingProperty("price", "price", jsonReader);
        }
        float floatValue = price.floatValue();
        if (notificationDetailBrand == null) {
            throw Util.missingProperty("brand", "brand", jsonReader);
        } else {
            // For example, {"itemId":7,"price":9.5,"brand":{}} yields itemId 7, price 9.5, a brand
            // with null name and logo, and null for the four optional fields.
            return new NotificationDetail(intValue, floatValue, notificationDetailBrand, name, priceOld, image, category);
        }
    }
}
