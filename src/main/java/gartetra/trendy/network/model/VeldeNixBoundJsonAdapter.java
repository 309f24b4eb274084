/*
 * Converts VeldeNixBound to and from a JSON object with the keys boundId, imageUrl, b0 and b1,
 * where b0 and b1 carry the topLeft and bottomRight properties as nested coordinate objects. One
 * coordinates adapter from Moshi serves both corners. All four fields are required: fromJson
 * throws at once on an explicit null. After the closing brace it reports the first absent field in
 * the order boundId, imageUrl, topLeft, bottomRight, and error calls pass both the property name
 * and the JSON key, e.g. topLeft and b0.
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

public final class VeldeNixBoundJsonAdapter extends JsonAdapter<VeldeNixBound> {
    private final JsonAdapter<Integer> intAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<VeldeNixBoundCoordinates> veldeNixBoundCoordinatesAdapter;

    public VeldeNixBoundJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // This order fixes the indices from selectName: 0 is boundId, 1 is imageUrl, 2 is b0 and 3
        // is b1.
        JsonReader.Options selectOptions = JsonReader.Options.of("boundId", "imageUrl", "b0", "b1");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "boundId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        JsonAdapter<String> stringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "imageUrl");
        Intrinsics.checkNotNullExpressionValue(stringTypeAdapter, "adapter(...)");
        this.stringAdapter = stringTypeAdapter;
        // Shared by b0 and b1, so both corners go through the same nested adapter.
        JsonAdapter<VeldeNixBoundCoordinates> coordinatesTypeAdapter = moshi.adapter(VeldeNixBoundCoordinates.class, SetsKt.emptySet(), "topLeft");
        Intrinsics.checkNotNullExpressionValue(coordinatesTypeAdapter, "adapter(...)");
        this.veldeNixBoundCoordinatesAdapter = coordinatesTypeAdapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, VeldeNixBound value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("boundId");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(value_.getBoundId()));
            jsonWriter.name("imageUrl");
            this.stringAdapter.toJson(jsonWriter, value_.getImageUrl());
            // The JSON keys differ from the property names: topLeft is written as b0 and
            // bottomRight as b1.
            jsonWriter.name("b0");
            this.veldeNixBoundCoordinatesAdapter.toJson(jsonWriter, value_.getTopLeft());
            jsonWriter.name("b1");
            this.veldeNixBoundCoordinatesAdapter.toJson(jsonWriter, value_.getBottomRight());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 21 prefix characters, 17 for "VeldeNixBound" and 1 parenthesis make 39.
        StringBuilder sb = new StringBuilder(39);
        sb.append("GeneratedJsonAdapter(");
        sb.append("VeldeNixBound");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public VeldeNixBound fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local stays null until its key is read, so a null after the loop marks an absent
        // key.
        Integer num = null;
        String str = null;
        VeldeNixBoundCoordinates topLeft = null;
        VeldeNixBoundCoordinates bottomRight = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName != 2) {
                            if (selectName == 3) {
                                // Index 3 (b1) reads a nested coordinates object; a JSON null
                                // there fails immediately, naming both bottomRight and b1.
                                VeldeNixBoundCoordinates readBottomRight = this.veldeNixBoundCoordinatesAdapter.fromJson(jsonReader);
                                bottomRight = readBottomRight;
                                if (readBottomRight == null) {
                                    throw Util.unexpectedNull("bottomRight", "b1", jsonReader);
                                }
                            }
                        } else {
                            VeldeNixBoundCoordinates readTopLeft = this.veldeNixBoundCoordinatesAdapter.fromJson(jsonReader);
                            topLeft = readTopLeft;
                            if (readTopLeft == null) {
                                throw Util.unexpectedNull("topLeft", "b0", jsonReader);
                            }
                        }
                    } else {
                        // imageUrl is required, so a null here is rejected rather than stored.
                        String readImageUrl = this.stringAdapter.fromJson(jsonReader);
                        str = readImageUrl;
                        if (readImageUrl == null) {
                            throw Util.unexpectedNull("imageUrl", "imageUrl", jsonReader);
                        }
                    }
                } else {
                    Integer readBoundId = this.intAdapter.fromJson(jsonReader);
                    num = readBoundId;
                    if (readBoundId == null) {
                        throw Util.unexpectedNull("boundId", "boundId", jsonReader);
                    }
                }
            } else {
                // Unknown keys are skipped together with their values, so the reader stays on the
                // next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        if (num == null) {
            throw Util.missingProperty("boundId", "boundId", jsonReader);
        }
        // boundId is unboxed before the other checks, which cannot fail because a null boundId has
        // just thrown.
        int intValue = num.intValue();
        // E.g. {"boundId":7,"imageUrl":"u","b0":{"x":0,"y":0}} fails on the missing b1, reported
        // as bottomRight; adding b1 yields VeldeNixBound(7, "u", topLeft, bottomRight).
        if (str == null) {
            throw Util.missingProperty("imageUrl", "imageUrl", jsonReader);
        } else if (topLeft == null) {
            throw Util.missingProperty("topLeft", "b0", jsonReader);
        } else if (bottomRight != null) {
            return new VeldeNixBound(intValue, str, topLeft, bottomRight);
        } else {
            throw Util.missingProperty("bottomRight", "b1", jsonReader);
        }
    }
}
