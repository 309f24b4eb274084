/*
 * Maps a JSON object with the keys seoId, name and logo to a HomepageShop and back. seoId is the
 * only required key: it must appear and must not be null. name and logo are taken as read, so they
 * stay null when absent or null. Both directions use the same key order as options.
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
 * JsonAdapter for {@link HomepageShop}.
 */
public final class HomepageShopJsonAdapter extends JsonAdapter {
    /**
     * The key order seoId, name, logo gives indices 0, 1 and 2 in fromJson.
     */
    private final JsonReader.Options options;
    /**
     * Used only for seoId, whose read result is checked for null.
     */
    private final JsonAdapter stringAdapter;
    /**
     * Same String type as stringAdapter, but its results for name and logo are never checked for
     * null.
     */
    private final JsonAdapter nullableStringAdapter;

    public HomepageShopJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"seoId", "name", "logo"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "seoId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.stringAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        toJson(jsonWriter, (HomepageShop) obj);
    }

    @Override
    public String toString() {
        // 34 is the exact output length: 21 for the prefix, 12 for the type name and 1 for the
        // parenthesis.
        String sb = new StringBuilder(34).append("GeneratedJsonAdapter(").append("HomepageShop").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
        return sb;
    }

    /**
     * Unrecognized keys are skipped with their values, and a repeated key keeps the last value
     * read.
     */
    @Override
    public HomepageShop fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName == 2) {
                        str3 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                    }
                } else {
                    // No null check here, so {"seoId":"a","name":null} yields a shop whose name is
                    // null.
                    str2 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                }
            } else {
                str = (String) this.stringAdapter.fromJson(jsonReader);
                // An explicit null for seoId fails immediately instead of waiting for the
                // missing-key check.
                if (str == null) {
                    throw Util.unexpectedNull("seoId", "seoId", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // seoId is the only requirement; {"name":"n"} throws for missing seoId after the object is
        // closed.
        if (str != null) {
            return new HomepageShop(str, str2, str3);
        }
        throw Util.missingProperty("seoId", "seoId", jsonReader);
    }

    /**
     * seoId, name and logo are written in that order, and the two optional values may be written
     * as JSON null by their delegate.
     */
    public void toJson(JsonWriter jsonWriter, HomepageShop homepageShop) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (homepageShop != null) {
            jsonWriter.beginObject();
            jsonWriter.name("seoId");
            this.stringAdapter.toJson(jsonWriter, homepageShop.getSeoId());
            jsonWriter.name("name");
            this.nullableStringAdapter.toJson(jsonWriter, homepageShop.getName());
            jsonWriter.name("logo");
            this.nullableStringAdapter.toJson(jsonWriter, homepageShop.getLogo());
            jsonWriter.endObject();
            return;
        }
        // A null shop is refused; wrap the adapter with nullSafe to emit JSON null.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
