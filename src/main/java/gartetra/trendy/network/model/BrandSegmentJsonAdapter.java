/*
 * Moshi adapter that maps BrandSegment to and from a JSON object with an integer segmentId and a
 * string name. Both values go through adapters that the constructor fetches from the given Moshi.
 * Reading skips unknown keys and requires both keys to be present and non-null. Writing always
 * emits both keys, segmentId first.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

/**
 * {@link JsonAdapter} for {@link BrandSegment}.
 *
 */
public final class BrandSegmentJsonAdapter extends JsonAdapter<BrandSegment> {
    /**
     * The name order fixes the indexes returned by selectName: 0 is segmentId, 1 is name.
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter stringAdapter;

    public BrandSegmentJsonAdapter(Moshi moshi) {
        final JsonReader.Options of = JsonReader.Options.of("segmentId", "name");
        options = of;

        final JsonAdapter adapter = moshi.adapter(int.class, SetsKt.emptySet(), "segmentId");
        intAdapter = adapter;

        final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        stringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter writer, BrandSegment value) throws IOException {
        // A null BrandSegment is rejected; writing null needs this adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("segmentId");
        intAdapter.toJson(writer, value.getSegmentId());
        writer.name("name");
        stringAdapter.toJson(writer, value.getName());
        writer.endObject();
    }

    @Override
    public BrandSegment fromJson(JsonReader reader) throws IOException {
        Integer segmentId = null;
        String name = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // -1 means the name matched neither option and was not consumed, so the name and
                // its value are skipped. Duplicate keys keep the last value read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    segmentId = ((Integer) intAdapter.fromJson(reader));
                    // JSON null for segmentId fails here, naming the key and the reader's path.
                    if (segmentId == null) {                throw Util.unexpectedNull("segmentId", "segmentId", reader);
                    }
                    continue;
                case 1:
                    name = ((String) stringAdapter.fromJson(reader));
                    if (name == null) {                throw Util.unexpectedNull("name", "name", reader);
                    }
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Absent keys surface only now, after the whole object is read; segmentId is checked
        // before name, so only the first missing key is reported.
        if (segmentId == null) {
            throw Util.missingProperty("segmentId", "segmentId", reader);
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader);
        } else {
            return new BrandSegment(segmentId, name);
        }
    }

    @Override
    public String toString() {
        // 34 is the exact length of "GeneratedJsonAdapter(BrandSegment)": 21 for the prefix, 12
        // for the name and 1 for the closing parenthesis.
        final StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(").append("BrandSegment").append(')');
        String sb2 = sb.toString();
        return sb2;
    }
}
