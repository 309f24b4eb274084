/*
 * Converts ProductFilterResponse to and from a JSON object whose single key, items, holds the list
 * of Filter objects exposed as the filters property. The list is required: reading fails if the
 * key is missing or null, while unknown keys are skipped. Writing always produces exactly one key,
 * items.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * Generated Moshi adapter that converts {@link ProductFilterResponse} to and from JSON.
 */
public final class ProductFilterResponseJsonAdapter extends JsonAdapter<ProductFilterResponse> {

    private final JsonReader.Options options;

    private final JsonAdapter<List<Filter>> listOfFilterAdapter;

    public ProductFilterResponseJsonAdapter(Moshi moshi) {
        // The JSON name items differs from the property name filters; error messages carry both.
        JsonReader.Options options = JsonReader.Options.of("items");
        this.options = options;
        // Types.newParameterizedType builds List<Filter> so Moshi resolves a list adapter that
        // hands each element to the Filter adapter.
        JsonAdapter<List<Filter>> listOfFilterAdapter = moshi.adapter(Types.newParameterizedType(List.class, Filter.class), SetsKt.emptySet(), "filters");
        this.listOfFilterAdapter = listOfFilterAdapter;
    }

    @Override
    public String toString() {
        // 43 = 21 prefix characters + 21 for ProductFilterResponse + 1 closing parenthesis.
        String str = new StringBuilder(43).append("GeneratedJsonAdapter(").append("ProductFilterResponse").append(')').toString();
        return str;
    }

    @Override
    public ProductFilterResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        List<Filter> list = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    list = this.listOfFilterAdapter.fromJson(reader);
                    if (list == null) {
                        throw Util.unexpectedNull("filters", "items", reader);
                    }
                    break;
            }
        }
        reader.endObject();
        // An empty array still passes, since only absence or null is rejected.
        if (list != null) {
            return new ProductFilterResponse(list);
        }
        throw Util.missingProperty("filters", "items", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ProductFilterResponse productFilterResponse) throws IOException {
        if (productFilterResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("items");
        this.listOfFilterAdapter.toJson(writer, productFilterResponse.getFilters());
        writer.endObject();
    }
}
