/*
 * Converts Filter objects to and from a JSON object with a required string id and optional name,
 * itemCount and colors, where colors is a list of longs. fromJson records which optional keys
 * appeared by clearing bits in a mask. When all three appeared it calls the plain constructor.
 * Otherwise it passes the mask to a reflective constructor, which lets the class supply defaults
 * for the missing keys. That constructor is looked up on first need and cached in a volatile field
 * shared by later calls. toJson writes all four keys in a fixed order.
 */
package gartetra.trendy.network.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class FilterJsonAdapter extends JsonAdapter {
    /**
     * Cached six-argument constructor, null until the first parse that lacks an optional key. It
     * is volatile so a value stored by one thread is seen by others; concurrent first lookups each
     * store an equal constructor.
     */
    private volatile Constructor<Filter> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    /**
     * Same delegate type as stringAdapter; the only difference is that fromJson skips the null
     * check for name.
     */
    private final JsonAdapter nullableStringAdapter;
    private final JsonAdapter intAdapter;
    private final JsonAdapter nullableListOfLongAdapter;

    public FilterJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options_ = JsonReader.Options.of("id", "name", "itemCount", "colors");
        Intrinsics.checkNotNullExpressionValue(options_, "of(...)");
        this.options = options_;
        JsonAdapter stringAdapter_ = moshi.adapter(String.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(stringAdapter_, "adapter(...)");
        this.stringAdapter = stringAdapter_;
        JsonAdapter nullableStringAdapter_ = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        Intrinsics.checkNotNullExpressionValue(nullableStringAdapter_, "adapter(...)");
        this.nullableStringAdapter = nullableStringAdapter_;
        JsonAdapter intAdapter_ = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "itemCount");
        Intrinsics.checkNotNullExpressionValue(intAdapter_, "adapter(...)");
        this.intAdapter = intAdapter_;
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Long.class), SetsKt.emptySet(), "colors");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "adapter(...)");
        this.nullableListOfLongAdapter = listAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        toJson(writer, (Filter) obj);
    }

    @Override
    public String toString() {
        String s = new StringBuilder(28).append("GeneratedJsonAdapter(").append("Filter").append(')').toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    @Override
    public Filter fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Starts with all 32 bits set. Bit 1 stands for name, bit 2 for itemCount and bit 3
            // for colors, and each bit is cleared when its key is read. id has no bit because it
            // has no default.
            int mask0 = -1;
            String id = null;
            String name = null;
            // The placeholder 0 fills the primitive int slot of the reflective constructor when
            // itemCount is absent. Its bit stays set in that case, so the class's default replaces
            // this 0.
            Integer itemCount = 0;
            List colors = null;
            while (reader.hasNext()) {
                int i = reader.selectName(this.options);
                if (i != -1) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    continue;
                                } else {
                                    // The bit is cleared even for a JSON null, so an explicit null
                                    // is passed through rather than replaced by the default.
                                    colors = (List) this.nullableListOfLongAdapter.fromJson(reader);
                                    mask0 = mask0 & (~8);
                                }
                            } else {
                                itemCount = (Integer) this.intAdapter.fromJson(reader);
                                if (itemCount == null) {
                                    throw Util.unexpectedNull("itemCount", "itemCount", reader);
                                }
                                mask0 = mask0 & (~4);
                            }
                        } else {
                            name = (String) this.nullableStringAdapter.fromJson(reader);
                            mask0 = mask0 & (~2);
                        }
                    } else {
                        // id clears no bit; its presence is checked separately after the loop.
                        id = (String) this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // All optional properties were present, so the primary constructor can be used.
            if (mask0 == -15) {
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                // itemCount can't be null here, because its bit is cleared only after a non-null
                // read.
                return new Filter(id, name, itemCount.intValue(), colors);
            }
            // Otherwise use the synthetic constructor that fills in defaults for the unset bits.
            Constructor<Filter> localConstructor = this.constructorRef;
            if (localConstructor == null) {
                Class<Filter> filterClass = Filter.class;
                // The parameter list is the four properties, then the int bitmask of defaults to
                // apply, then the marker type that sets this constructor apart from the primary
                // one.
                Class[] parameterTypes = new Class[6];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String.class;
                Class type = Integer.TYPE;
                parameterTypes[2] = type;
                parameterTypes[3] = List.class;
                parameterTypes[4] = type;
                parameterTypes[5] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                Constructor<Filter> localConstructor2 = filterClass.getDeclaredConstructor(parameterTypes);
                this.constructorRef = localConstructor2;
                Intrinsics.checkNotNullExpressionValue(localConstructor2, "also(...)");
                localConstructor = localConstructor2;
            }
            // id is required on either path. This check comes after the lookup, so even a parse
            // with a missing id caches the constructor.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            // The trailing null fills the marker parameter. Example: input {"id":"a","colors":[1]}
            // leaves a mask of -9, so name and itemCount take the class defaults while colors is
            // [1]. Input {"id":"a"} leaves -1, and every optional property takes its default.
            Filter newInstance = localConstructor.newInstance(id, name, itemCount, colors, Integer.valueOf(mask0), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (Filter) newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void toJson(JsonWriter writer, Filter filter) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (filter == null) {
            // A null top-level value is refused; writing null requires the nullSafe() wrapper the
            // message names.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Every key is written each time, including values that came from defaults when read.
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, filter.getId());
            writer.name("name");
            this.nullableStringAdapter.toJson(writer, filter.getName());
            writer.name("itemCount");
            this.intAdapter.toJson(writer, Integer.valueOf(filter.getItemCount()));
            writer.name("colors");
            this.nullableListOfLongAdapter.toJson(writer, filter.getColors());
            writer.endObject();
            return;
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
