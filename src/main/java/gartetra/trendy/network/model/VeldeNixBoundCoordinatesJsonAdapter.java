/*
 * Converts VeldeNixBoundCoordinates to and from a JSON object with two required doubles, x and y,
 * using one double adapter for both. fromJson accepts the keys in any order, skips unknown keys
 * and rejects an explicit null at once. Only after the closing brace does it check that both keys
 * were present, testing x before y.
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

public final class VeldeNixBoundCoordinatesJsonAdapter extends JsonAdapter<VeldeNixBoundCoordinates> {
    /**
     * Used for both the x and the y values.
     */
    private final JsonAdapter<Double> doubleAdapter;
    private final JsonReader.Options options;

    public VeldeNixBoundCoordinatesJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("x", "y");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        JsonAdapter<Double> adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "x");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.doubleAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, VeldeNixBoundCoordinates value_) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (value_ != null) {
            jsonWriter.beginObject();
            jsonWriter.name("x");
            // Both values are boxed only to pass through the generic adapter, and fromJson unboxes
            // them again.
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(value_.getX()));
            jsonWriter.name("y");
            this.doubleAdapter.toJson(jsonWriter, Double.valueOf(value_.getY()));
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 21 prefix characters, 28 for "VeldeNixBoundCoordinates" and 1 parenthesis make 50.
        StringBuilder sb = new StringBuilder(50);
        sb.append("GeneratedJsonAdapter(");
        sb.append("VeldeNixBoundCoordinates");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public VeldeNixBoundCoordinates fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Boxed Double, so that null can mean the key was not seen.
        Double x = null;
        Double y = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                // Index 1 is y and index 0 (the else branch below) is x, following the order in
                // options.
                if (selectName != 0) {
                    if (selectName == 1) {
                        Double readY = this.doubleAdapter.fromJson(jsonReader);
                        y = readY;
                        if (readY == null) {
                            // An explicit null fails immediately with the reader's path, while an
                            // absent key is only detected after the loop.
                            throw Util.unexpectedNull("y", "y", jsonReader);
                        }
                    }
                } else {
                    Double readX = this.doubleAdapter.fromJson(jsonReader);
                    x = readX;
                    if (readX == null) {
                        throw Util.unexpectedNull("x", "x", jsonReader);
                    }
                }
            } else {
                // Unknown names are skipped together with their values, so the loop resumes at the
                // next key.
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // E.g. {"y":-2,"x":1.5,"z":0} yields (1.5, -2.0) with z skipped, while {"y":1} fails on
        // the missing x because x is checked first.
        if (x != null) {
            double doubleValue = x.doubleValue();
            if (y != null) {
                return new VeldeNixBoundCoordinates(doubleValue, y.doubleValue());
            }
            throw Util.missingProperty("y", "y", jsonReader);
        }
        throw Util.missingProperty("x", "x", jsonReader);
    }
}
