/*
 * Converts between a JSON object with the keys showRecentOnTop, explore and recent and a
 * VeldeNixHomepageResponse. The constructor looks up a Boolean adapter and a list adapter from
 * Moshi once, and both directions reuse them with a fixed key table. Reading walks the object key
 * by key and builds the response only after the closing brace. Writing a non-null response emits
 * all three keys in table order.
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

/**
 * Moshi adapter for VeldeNixHomepageResponse. Only showRecentOnTop is required. The explore
 * and recent lists may be absent or null, and then reach the constructor as null.
 */
public final class VeldeNixHomepageResponseJsonAdapter extends JsonAdapter<VeldeNixHomepageResponse> {
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * One adapter serves both the explore and recent keys; the "explore" passed at lookup only
     * labels it.
     */
    private final JsonAdapter<List<VeldeNixImageItem>> nullableListOfVeldeNixImageItemAdapter;
    /**
     * Key table matched by selectName. The order fixes the indices the switch in fromJson relies
     * on: 0 showRecentOnTop, 1 explore, 2 recent.
     */
    private final JsonReader.Options options;

    public VeldeNixHomepageResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("showRecentOnTop", "explore", "recent");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showRecentOnTop");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.booleanAdapter = adapter;
        JsonAdapter<List<VeldeNixImageItem>> listAdapter = moshi.adapter(Types.newParameterizedType(List.class, VeldeNixImageItem.class), SetsKt.emptySet(), "explore");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.nullableListOfVeldeNixImageItemAdapter = listAdapter;
    }

    @Override
    public String toString() {
        // 50 is only an initial capacity; the 46-character result fits, and a longer name would
        // still work because the builder grows.
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("VeldeNixHomepageResponse");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public VeldeNixHomepageResponse fromJson(JsonReader jsonReader) throws IOException {
        List recent = null;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Boolean showRecentOnTop = null;
        List<VeldeNixImageItem> explore = null;
        while (jsonReader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for any other key.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    // An unknown key and its value are both consumed, so the next hasNext sees the
                    // following key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A JSON null is rejected here at once with unexpectedNull. An absent key
                    // instead ends in missingProperty below. A repeated key overwrites the earlier
                    // value.
                    showRecentOnTop = this.booleanAdapter.fromJson(jsonReader);
                    if (showRecentOnTop != null) {
                        break;
                    } else {
                        throw Util.unexpectedNull("showRecentOnTop", "showRecentOnTop", jsonReader);
                    }
                case 1:
                    // No null check: {"explore": null} leaves explore null, and a later duplicate
                    // key replaces an earlier list.
                    explore = this.nullableListOfVeldeNixImageItemAdapter.fromJson(jsonReader);
                    break;
                case 2:
                    recent = this.nullableListOfVeldeNixImageItemAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        // The check waits for endObject, so the whole object is consumed first. For example,
        // {"explore": []} reaches this point with showRecentOnTop still null and fails.
        if (showRecentOnTop != null) {
            return new VeldeNixHomepageResponse(showRecentOnTop.booleanValue(), explore, recent);
        }
        throw Util.missingProperty("showRecentOnTop", "showRecentOnTop", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, VeldeNixHomepageResponse veldeNixHomepageResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (veldeNixHomepageResponse != null) {
            jsonWriter.beginObject();
            jsonWriter.name("showRecentOnTop");
            // The primitive getter is boxed so the Boolean adapter can write it.
            this.booleanAdapter.toJson(jsonWriter, Boolean.valueOf(veldeNixHomepageResponse.getShowRecentOnTop()));
            jsonWriter.name("explore");
            // The key name is always written, so a null list is passed to the list adapter as it
            // is.
            this.nullableListOfVeldeNixImageItemAdapter.toJson(jsonWriter, veldeNixHomepageResponse.getExplore());
            jsonWriter.name("recent");
            this.nullableListOfVeldeNixImageItemAdapter.toJson(jsonWriter, veldeNixHomepageResponse.getRecent());
            jsonWriter.endObject();
            return;
        }
        // A null response is refused rather than written as JSON null; the message points callers
        // to nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
