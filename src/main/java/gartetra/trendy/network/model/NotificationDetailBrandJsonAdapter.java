/*
 * Converts NotificationDetailBrand objects to and from JSON objects with optional name and logo
 * strings. One nullable string adapter from the Moshi instance handles both keys. Reading never
 * fails over a missing or null property: unknown keys are skipped, and any key not seen leaves its
 * field null. Even {} therefore produces a brand with both fields null.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class NotificationDetailBrandJsonAdapter extends JsonAdapter<NotificationDetailBrand> {
    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    public NotificationDetailBrandJsonAdapter(Moshi moshi) {
        JsonReader.Options jsonOptions = JsonReader.Options.of("name", "logo");
        this.options = jsonOptions;
        // Requested under the name property but reused for logo, since both are nullable strings.
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.nullableStringAdapter = nullableStringAdapter;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, NotificationDetailBrand notificationDetailBrand) throws IOException {
        if (notificationDetailBrand == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("name");
        this.nullableStringAdapter.toJson(jsonWriter, notificationDetailBrand.getName());
        jsonWriter.name("logo");
        this.nullableStringAdapter.toJson(jsonWriter, notificationDetailBrand.getLogo());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 45 is the exact length: 21 prefix characters, 23 for the type name and one
        // parenthesis.
        String result = new StringBuilder(45).append("GeneratedJsonAdapter(").append("NotificationDetailBrand").append(')').toString();
        return result;
    }

    @Override
    public NotificationDetailBrand fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String name = null;
        String logo = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A repeated key keeps only its last value, including a trailing explicit null.
                name = (String) this.nullableStringAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                logo = (String) this.nullableStringAdapter.fromJson(jsonReader);
            }
        }
        jsonReader.endObject();
        // There is no required-property check, so the constructor runs as soon as the object
        // closes.
        return new NotificationDetailBrand(name, logo);
    }
}
