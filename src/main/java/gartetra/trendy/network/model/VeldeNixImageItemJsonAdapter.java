/*
 * Converts between a JSON object with the keys imageId and imageUrl and a VeldeNixImageItem. The
 * constructor resolves a long adapter and a String adapter once. fromJson collects both values
 * while scanning keys and checks for them only after the object closes. toJson writes a non-null
 * item as both keys in the same order.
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

/**
 * Moshi adapter for VeldeNixImageItem. Both imageId and imageUrl are required and must be
 * non-null.
 */
public final class VeldeNixImageItemJsonAdapter extends JsonAdapter<VeldeNixImageItem> {
    private final JsonAdapter<Long> longAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public VeldeNixImageItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is imageId and index 1 is imageUrl, matching the if-chain in fromJson.
        JsonReader.Options of = JsonReader.Options.of("imageId", "imageUrl");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "imageId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.longAdapter = adapter;
        JsonAdapter<String> urlAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "imageUrl");
        Intrinsics.checkNotNullExpressionValue(urlAdapter, "adapter(...)");
        this.stringAdapter = urlAdapter;
    }

    @Override
    public String toString() {
        // Capacity 43 covers the 39-character result of "GeneratedJsonAdapter(" plus the name plus
        // ')'.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("VeldeNixImageItem");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override
    public VeldeNixImageItem fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Long imageId = null;
        String imageUrl = null;
        while (jsonReader.hasNext()) {
            // -1 marks a key outside options. Such keys are skipped name and value together, so
            // extra server fields do not fail the parse.
            int selectName = jsonReader.selectName(this.options);
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A present but null imageId fails here with unexpectedNull; a later duplicate key
                // overwrites an earlier value.
                imageId = this.longAdapter.fromJson(jsonReader);
                if (imageId == null) {
                    throw Util.unexpectedNull("imageId", "imageId", jsonReader);
                }
            } else if (selectName == 1) {
                imageUrl = this.stringAdapter.fromJson(jsonReader);
                if (imageUrl == null) {
                    throw Util.unexpectedNull("imageUrl", "imageUrl", jsonReader);
                }
            }
        }
        jsonReader.endObject();
        // imageId is checked first, so an object missing both keys reports imageId. For example,
        // {"imageUrl":"x"} fails on imageId, and {"imageId":1} fails on imageUrl.
        if (imageId == null) {
            throw Util.missingProperty("imageId", "imageId", jsonReader);
        } else if (imageUrl != null) {
            return new VeldeNixImageItem(imageId.longValue(), imageUrl);
        } else {
            throw Util.missingProperty("imageUrl", "imageUrl", jsonReader);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, VeldeNixImageItem veldeNixImageItem) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (veldeNixImageItem != null) {
            jsonWriter.beginObject();
            jsonWriter.name("imageId");
            // The primitive id is boxed for the Long adapter.
            this.longAdapter.toJson(jsonWriter, Long.valueOf(veldeNixImageItem.getImageId()));
            jsonWriter.name("imageUrl");
            this.stringAdapter.toJson(jsonWriter, veldeNixImageItem.getImageUrl());
            jsonWriter.endObject();
            return;
        }
        // Writing null is refused; wrap the adapter with nullSafe() to emit JSON null instead.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
