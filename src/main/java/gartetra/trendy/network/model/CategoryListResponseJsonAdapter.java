/*
 * Converts CategoryListResponse objects to and from a JSON object with a required integer
 * "totalCount" and a required "categories" array. The constructor gets one delegate adapter per
 * property type from the Moshi instance and builds a fixed name table. fromJson walks the object's
 * keys through that table, passes each value to its delegate and keeps the result in a local.
 * After the object closes, it checks that both values were seen. toJson writes the two keys
 * through the same delegates in a fixed order, totalCount then categories.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class CategoryListResponseJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter listOfFilterCategoryAdapter;

    public CategoryListResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Key order here sets the indexes selectName returns: 0 for totalCount, 1 for categories.
        // Reordering the keys means changing the branches in fromJson to match.
        JsonReader.Options options_ = JsonReader.Options.of("totalCount", "categories");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        JsonAdapter intAdapter_ = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "totalCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "adapter(...)");
        this.intAdapter = intAdapter_;
        // Delegate for the whole list; each element goes through whatever adapter Moshi supplies
        // for FilterCategory.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, FilterCategory.class), SetsKt.emptySet(), "categories");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.listOfFilterCategoryAdapter = listAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (CategoryListResponse) obj);
    }

    @Override
    public String toString() {
        // Initial capacity 42 is the exact result length: a 21-character prefix, the 20-character
        // type name and the closing parenthesis.
        String s = new StringBuilder(42).append("GeneratedJsonAdapter(").append("CategoryListResponse").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public CategoryListResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer totalCount = null;
        List categories = null;
        while (reader.hasNext()) {
            // Gives the index of the matched key in options, or -1 for a key that is not in the
            // table.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        continue;
                    } else {
                        categories = (List) this.listOfFilterCategoryAdapter.fromJson(reader);
                        // An explicit JSON null for a key that is present is rejected here, apart
                        // from the absent-key check after the loop. A repeated key simply
                        // overwrites the earlier value.
                        if (categories == null) {
                            throw Util.unexpectedNull("categories", "categories", reader);
                        }
                    }
                } else {
                    totalCount = (Integer) this.intAdapter.fromJson(reader);
                    if (totalCount == null) {
                        throw Util.unexpectedNull("totalCount", "totalCount", reader);
                    }
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra fields don't fail parsing.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Presence checks run after endObject in declaration order, so when both keys are absent
        // the error names totalCount.
        if (totalCount == null) {
            throw Util.missingProperty("totalCount", "totalCount", reader);
        } else {
            int totalCountValue = totalCount;
            if (categories == null) {
                throw Util.missingProperty("categories", "categories", reader);
            } else {
                return new CategoryListResponse(totalCountValue, categories);
            }
        }
    }

    public void toJson(JsonWriter writer, CategoryListResponse categoryListResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (categoryListResponse == null) {
            // A null top-level value is refused; callers that need to write null must use the
            // nullSafe() wrapper the message names.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("totalCount");
            this.intAdapter.toJson(writer, Integer.valueOf(categoryListResponse.getTotalCount()));
            writer.name("categories");
            this.listOfFilterCategoryAdapter.toJson(writer, categoryListResponse.getCategories());
            writer.endObject();
            return;
        }
    }
}
