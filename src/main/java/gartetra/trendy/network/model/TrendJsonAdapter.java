/*
 * Converts between Trend and a JSON object with the keys
 * {"id","image","deeplink","title","subtitle"}. id, image and deeplink are required and non-null,
 * while title and subtitle are optional and may be null. fromJson reads each key into a local,
 * checks presence after endObject, then passes the values to the constructor in the order id,
 * image, deeplink, title, subtitle. toJson writes the same keys in that order.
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

public final class TrendJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    /**
     * Used for the non-null strings image and deeplink.
     */
    private final JsonAdapter stringAdapter;
    /**
     * Same String type as stringAdapter but kept separate for title and subtitle, whose values may
     * be null and are stored without checks.
     */
    private final JsonAdapter nullableStringAdapter;

    public TrendJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("id", "image", "deeplink", "title", "subtitle");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "image");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.stringAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableStringAdapter = adapter3;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // Untyped Moshi entry point; the cast forwards the value to the typed writer.
        toJson(jsonWriter, (Trend) value);
    }

    @Override
    public String toString() {
        // 27 = 21 for "GeneratedJsonAdapter(" + 5 for "Trend" + 1 for ")".
        StringBuilder sb2 = new StringBuilder(27);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("Trend");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public Trend fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Integer num = null;
        jsonReader.beginObject();
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (jsonReader.hasNext()) {
            // The index follows the key table: 0 for id, 1 for image, 2 for deeplink, 3 for title,
            // 4 for subtitle and -1 for an unknown key.
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName != 3) {
                                if (selectName == 4) {
                                    // subtitle lands in str3 and title in str2; the constructor
                                    // call below puts str2 before str3 to match.
                                    str3 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                                }
                            } else {
                                str2 = (String) this.nullableStringAdapter.fromJson(jsonReader);
                            }
                        } else {
                            // deeplink is held in str4, not str3, so the numbering of the locals
                            // does not follow key order.
                            str4 = (String) this.stringAdapter.fromJson(jsonReader);
                            if (str4 == null) {
                                throw Util.unexpectedNull("deeplink", "deeplink", jsonReader);
                            }
                        }
                    } else {
                        str = (String) this.stringAdapter.fromJson(jsonReader);
                        if (str == null) {
                            throw Util.unexpectedNull("image", "image", jsonReader);
                        }
                    }
                } else {
                    num = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (num == null) {
                        throw Util.unexpectedNull("id", "id", jsonReader);
                    }
                }
            } else {
                // Unknown keys are skipped, name and value together, so the next loop pass starts
                // at a key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Presence is checked for id, image and deeplink in turn, so {"id":1} reports image as
        // missing first. An absent title or subtitle simply stays null.
        if (num == null) {
            throw Util.missingProperty("id", "id", jsonReader);
        }
        int intValue = num.intValue();
        if (str == null) {
            throw Util.missingProperty("image", "image", jsonReader);
        } else if (str4 != null) {
            // Here str2 is title and str3 is subtitle.
            return new Trend(intValue, str, str4, str2, str3);
        } else {
            throw Util.missingProperty("deeplink", "deeplink", jsonReader);
        }
    }

    public void toJson(JsonWriter jsonWriter, Trend trend) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null Trend is rejected; callers wrap this adapter with nullSafe to emit JSON null.
        if (trend != null) {
            jsonWriter.beginObject();
            jsonWriter.name("id");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(trend.getId()));
            jsonWriter.name("image");
            this.stringAdapter.toJson(jsonWriter, trend.getImage());
            jsonWriter.name("deeplink");
            this.stringAdapter.toJson(jsonWriter, trend.getDeeplink());
            jsonWriter.name("title");
            this.nullableStringAdapter.toJson(jsonWriter, trend.getTitle());
            jsonWriter.name("subtitle");
            this.nullableStringAdapter.toJson(jsonWriter, trend.getSubtitle());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
