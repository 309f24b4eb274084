/*
 * Reads and writes ProductFilters, whose JSON keys filterGroups, totalCount, activeFilters and
 * popularSizes map to four constructor arguments. totalCount and activeFilters are required and
 * rejected when absent or null, while filterGroups and popularSizes may be missing or null and
 * then reach the constructor as null. totalCount is held as a boxed Long so absence can be
 * detected, and is unboxed only after the object is fully consumed. Writing emits all four keys in
 * the order of the options table.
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
 * Generated Moshi adapter that converts {@link ProductFilters} to and from JSON.
 */
public final class ProductFiltersJsonAdapter extends JsonAdapter<ProductFilters> {

    private final JsonReader.Options options;

    /**
     * The two nullable list adapters differ from listOfActiveFilterGroupAdapter only in that
     * fromJson does not null-check their results.
     */
    private final JsonAdapter<List<FilterGroup>> nullableListOfFilterGroupAdapter;

    private final JsonAdapter<Long> longAdapter;

    private final JsonAdapter<List<ActiveFilterGroup>> listOfActiveFilterGroupAdapter;

    private final JsonAdapter<List<Filter>> nullableListOfFilterAdapter;

    public ProductFiltersJsonAdapter(Moshi moshi) {
        // Each key's position here is its case number in fromJson; totalCount feeds the property
        // named total.
        JsonReader.Options options = JsonReader.Options.of("filterGroups", "totalCount", "activeFilters", "popularSizes");
        this.options = options;
        JsonAdapter<List<FilterGroup>> filterGroupsAdapter = moshi.adapter(Types.newParameterizedType(List.class, FilterGroup.class), SetsKt.emptySet(), "filterGroups");
        this.nullableListOfFilterGroupAdapter = filterGroupsAdapter;
        // Long.TYPE resolves the primitive long adapter; values are boxed only while being
        // collected.
        JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "total");
        this.longAdapter = longAdapter;
        JsonAdapter<List<ActiveFilterGroup>> activeFiltersAdapter = moshi.adapter(Types.newParameterizedType(List.class, ActiveFilterGroup.class), SetsKt.emptySet(), "activeFilters");
        this.listOfActiveFilterGroupAdapter = activeFiltersAdapter;
        JsonAdapter<List<Filter>> popularSizesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Filter.class), SetsKt.emptySet(), "popularSizes");
        this.nullableListOfFilterAdapter = popularSizesAdapter;
    }

    @Override
    public String toString() {
        // 36 = 21 prefix characters + 14 for ProductFilters + 1 closing parenthesis.
        String str = new StringBuilder(36).append("GeneratedJsonAdapter(").append("ProductFilters").append(')').toString();
        return str;
    }

    @Override
    public ProductFilters fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long total = null;
        List<FilterGroup> filterGroups = null;
        List<ActiveFilterGroup> activeFilters = null;
        List<Filter> popularSizes = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // No null check: filterGroups stays null when the value is JSON null or the
                    // key never appears.
                    filterGroups = this.nullableListOfFilterGroupAdapter.fromJson(reader);
                    break;
                case 1:
                    total = this.longAdapter.fromJson(reader);
                    if (total == null) {
                        // Errors name the property total together with the JSON key totalCount.
                        throw Util.unexpectedNull("total", "totalCount", reader);
                    }
                    break;
                case 2:
                    activeFilters = this.listOfActiveFilterGroupAdapter.fromJson(reader);
                    if (activeFilters == null) {
                        throw Util.unexpectedNull("activeFilters", "activeFilters", reader);
                    }
                    break;
                case 3:
                    popularSizes = this.nullableListOfFilterAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // total is checked before activeFilters, so an object missing both reports total.
        if (total == null) {
            throw Util.missingProperty("total", "totalCount", reader);
        }
        long longValue = total.longValue();
        if (activeFilters != null) {
            // filterGroups and popularSizes may still be null at this point.
            return new ProductFilters(filterGroups, longValue, activeFilters, popularSizes);
        }
        throw Util.missingProperty("activeFilters", "activeFilters", reader);
    }

    @Override
    public void toJson(JsonWriter writer, ProductFilters productFilters) throws IOException {
        if (productFilters == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("filterGroups");
        this.nullableListOfFilterGroupAdapter.toJson(writer, productFilters.getFilterGroups());
        writer.name("totalCount");
        // getTotal returns a primitive, boxed to match the Long adapter.
        this.longAdapter.toJson(writer, Long.valueOf(productFilters.getTotal()));
        writer.name("activeFilters");
        this.listOfActiveFilterGroupAdapter.toJson(writer, productFilters.getActiveFilters());
        writer.name("popularSizes");
        this.nullableListOfFilterAdapter.toJson(writer, productFilters.getPopularSizes());
        writer.endObject();
    }
}
