/*
 * Converts between TrackingObject and a JSON object with the short keys "i", "o" and "f"; its
 * error messages name these itemId, origin and flags. i and o are required ints, and f is an
 * optional string. fromJson records in a bit mask whether f was seen. When it was, the
 * three-argument constructor is called directly. When it was not, Kotlin's synthetic
 * default-argument constructor is looked up by reflection, cached and invoked with the mask, so
 * TrackingObject's own default for flags is used instead of null.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class TrackingObjectJsonAdapter extends JsonAdapter {
    /**
     * Cached reflective handle for the default-argument constructor. It is volatile so a handle
     * stored by one thread is seen by others; two threads racing here only repeat the same lookup.
     */
    private volatile Constructor<TrackingObject> constructorRef;
    /**
     * The order fixes the selectName indexes: 0 for "i", 1 for "o" and 2 for "f".
     */
    private final JsonReader.Options options;
    private final JsonAdapter intAdapter;
    private final JsonAdapter nullableStringAdapter;

    public TrackingObjectJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of2 = JsonReader.Options.of("i", "o", "f");
        Intrinsics.checkNotNullExpressionValue(of2, "of(...)");
        this.options = of2;
        // Both i and o use this primitive-int adapter.
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "itemId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.intAdapter = adapter;
        // Reads and writes f, which may be null.
        JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "flags");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.nullableStringAdapter = adapter2;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // The cast forwards Moshi's untyped call to the typed writer.
        toJson(jsonWriter, (TrackingObject) value);
    }

    @Override
    public String toString() {
        // 36 = 21 for "GeneratedJsonAdapter(" + 14 for "TrackingObject" + 1 for ")".
        StringBuilder sb2 = new StringBuilder(36);
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("TrackingObject");
        sb2.append(')');
        String sb3 = sb2.toString();
        Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
        return sb3;
    }

    @Override
    public TrackingObject fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        Integer num = null;
        // Starting mask with every bit set, meaning each defaultable parameter takes its default
        // unless its bit is cleared.
        int i11 = -1;
        Integer num2 = null;
        String str = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            if (selectName != -1) {
                if (selectName != 0) {
                    if (selectName != 1) {
                        if (selectName == 2) {
                            str = (String) this.nullableStringAdapter.fromJson(jsonReader);
                            // Clears bit 2 (value 4), the flags position, so -1 becomes -5. This
                            // happens even when f is a JSON null, so an explicit null is kept
                            // rather than replaced by the default.
                            i11 = -5;
                        }
                    } else {
                        num2 = (Integer) this.intAdapter.fromJson(jsonReader);
                        if (num2 == null) {
                            throw Util.unexpectedNull("origin", "o", jsonReader);
                        }
                    }
                } else {
                    num = (Integer) this.intAdapter.fromJson(jsonReader);
                    if (num == null) {
                        throw Util.unexpectedNull("itemId", "i", jsonReader);
                    }
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // f was present, so the plain constructor receives str exactly as read, with no
        // reflection.
        if (i11 == -5) {
            if (num == null) {
                throw Util.missingProperty("itemId", "i", jsonReader);
            }
            int intValue = num.intValue();
            if (num2 != null) {
                return new TrackingObject(intValue, num2.intValue(), str);
            }
            throw Util.missingProperty("origin", "o", jsonReader);
        }
        try {
            Constructor<TrackingObject> constructor = this.constructorRef;
            if (constructor == null) {
                // Signature of the synthetic constructor: the three properties, the int mask, and
                // the marker type that keeps it distinct from the declared constructor.
                constructor = TrackingObject.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // itemId and origin are still required on this path; the mask only concerns flags.
            if (num == null) {
                throw Util.missingProperty("itemId", "i", jsonReader);
            } else if (num2 != null) {
                // Passes the mask -1 and null for the marker. str is null here, but because its
                // bit is set, the constructor substitutes the default TrackingObject declares for
                // flags.
                TrackingObject newInstance = constructor.newInstance(new Object[]{num, num2, str, Integer.valueOf(i11), null});
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            } else {
                throw Util.missingProperty("origin", "o", jsonReader);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown without being wrapped, even though fromJson
            // declares only IOException.
            throw sneakyThrow(e);
        }
    }

    public void toJson(JsonWriter jsonWriter, TrackingObject trackingObject) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (trackingObject != null) {
            jsonWriter.beginObject();
            // Writes with the same short keys that fromJson reads, so output reads back into an
            // equal set of values.
            jsonWriter.name("i");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(trackingObject.getItemId()));
            jsonWriter.name("o");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(trackingObject.getOrigin()));
            jsonWriter.name("f");
            this.nullableStringAdapter.toJson(jsonWriter, trackingObject.getFlags());
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at runtime and the exception object itself
        // is thrown. The RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
