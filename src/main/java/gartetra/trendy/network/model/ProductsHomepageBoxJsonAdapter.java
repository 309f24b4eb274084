/*
 * Converts ProductsHomepageBox to and from a JSON object with keys id, title, subtitle, link,
 * items and metadata. id, title and items are required, subtitle and link may be absent or null,
 * and metadata is treated as a parameter with a default value. fromJson records in an int bit mask
 * whether metadata appeared: if it did, the public constructor is called directly; otherwise a
 * constructor taking an extra mask and marker argument is found by reflection, cached in
 * constructorRef, and invoked so the default can be applied. Every throwable raised while reading
 * is rethrown unchanged through sneakyThrow.
 */
package gartetra.trendy.network.model;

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

/**
 * Generated Moshi adapter that converts {@link ProductsHomepageBox} to and from JSON.
 */
public final class ProductsHomepageBoxJsonAdapter extends JsonAdapter<ProductsHomepageBox> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> intAdapter;

    /**
     * stringAdapter and nullableStringAdapter resolve the same String adapter; only fromJson's
     * null checks tell them apart.
     */
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<String> nullableStringAdapter;

    private final JsonAdapter<List<Item>> listOfItemAdapter;

    private final JsonAdapter<ProductsHomepageBox.MetaData> nullableMetaDataAdapter;
    /**
     * Reflective constructor handle, looked up on the first read that lacks metadata and reused
     * afterwards; volatile so a handle stored by one thread is seen by others, and a race only
     * repeats the lookup.
     */
    private volatile Constructor<ProductsHomepageBox> constructorRef;

    public ProductsHomepageBoxJsonAdapter(Moshi moshi) {
        // Positions 0 to 5 are the switch cases in fromJson, and position 5, metadata, matches bit
        // 5 of the default mask.
        JsonReader.Options options = JsonReader.Options.of("id", "title", "subtitle", "link", "items", "metadata");
        this.options = options;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
        this.intAdapter = intAdapter;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        this.stringAdapter = stringAdapter;
        JsonAdapter<String> nullableStringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
        this.nullableStringAdapter = nullableStringAdapter;
        JsonAdapter<List<Item>> listOfItemAdapter = moshi.adapter(Types.newParameterizedType(List.class, Item.class), SetsKt.emptySet(), "items");
        this.listOfItemAdapter = listOfItemAdapter;
        JsonAdapter<ProductsHomepageBox.MetaData> nullableMetaDataAdapter = moshi.adapter(ProductsHomepageBox.MetaData.class, SetsKt.emptySet(), "metadata");
        this.nullableMetaDataAdapter = nullableMetaDataAdapter;
    }

    @Override
    public String toString() {
        // 41 = 21 prefix characters + 19 for ProductsHomepageBox + 1 closing parenthesis.
        String str = new StringBuilder(41).append("GeneratedJsonAdapter(").append("ProductsHomepageBox").append(')').toString();
        return str;
    }

    @Override
    public ProductsHomepageBox fromJson(JsonReader reader) throws IOException {
        // The try spans the whole read so reflective failures and IOExceptions alike pass through
        // sneakyThrow.
        try {
            reader.beginObject();
            // Bit mask of constructor parameters left at their defaults; -33 clears the bit of "metadata".
            int mask = -1;
            Integer id = null;
            String title = null;
            String subtitle = null;
            String link = null;
            List<Item> items = null;
            ProductsHomepageBox.MetaData metaData = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.intAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        title = this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader);
                        }
                        break;
                    case 2:
                        subtitle = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        link = this.nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        items = this.listOfItemAdapter.fromJson(reader);
                        if (items == null) {
                            throw Util.unexpectedNull("items", "items", reader);
                        }
                        break;
                    case 5:
                        metaData = this.nullableMetaDataAdapter.fromJson(reader);
                        // -1 has every bit set; clearing bit 5 (value 32) gives -1 - 32 = -33,
                        // which marks metadata as supplied even when its JSON value was null.
                        mask = -33;
                        break;
                }
            }
            reader.endObject();
            // -33 means metadata was present, so no parameter needs its default and the direct
            // constructor suffices.
            if (mask == -33) {
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                }
                int intValue = id.intValue();
                if (title == null) {
                    throw Util.missingProperty("title", "title", reader);
                }
                if (items != null) {
                    return new ProductsHomepageBox(intValue, title, subtitle, link, items, metaData);
                }
                throw Util.missingProperty("items", "items", reader);
            }
            // Some parameters are missing, so the synthetic constructor fills in their default values.
            Constructor<ProductsHomepageBox> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is the six properties, then the int mask, then the marker
                // class; it must stay in step with ProductsHomepageBox's constructor parameters.
                constructor = ProductsHomepageBox.class.getDeclaredConstructor(Integer.TYPE, String.class, String.class, String.class, List.class, ProductsHomepageBox.MetaData.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // Eight slots: six values, the mask, and the marker, which is passed as null.
            Object[] args = new Object[8];
            // Required fields are still validated before the reflective call, in the same order as
            // on the direct path.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader);
            }
            args[0] = id;
            if (title == null) {
                throw Util.missingProperty("title", "title", reader);
            }
            args[1] = title;
            args[2] = subtitle;
            args[3] = link;
            if (items == null) {
                throw Util.missingProperty("items", "items", reader);
            }
            args[4] = items;
            args[5] = metaData;
            // Here mask is still -1, so the bit for metadata remains set and the constructor
            // substitutes its default for the null in slot 5.
            args[6] = Integer.valueOf(mask);
            args[7] = null;
            // newInstance wraps exceptions from the constructor in InvocationTargetException,
            // which the catch rethrows as is.
            ProductsHomepageBox newInstance = constructor.newInstance(args);
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, ProductsHomepageBox productsHomepageBox) throws IOException {
        // A null root value is refused; wrap the adapter with nullSafe() to permit it.
        if (productsHomepageBox == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.intAdapter.toJson(writer, Integer.valueOf(productsHomepageBox.getId()));
        writer.name("title");
        this.stringAdapter.toJson(writer, productsHomepageBox.getTitle());
        writer.name("subtitle");
        this.nullableStringAdapter.toJson(writer, productsHomepageBox.getSubtitle());
        writer.name("link");
        this.nullableStringAdapter.toJson(writer, productsHomepageBox.getLink());
        writer.name("items");
        this.listOfItemAdapter.toJson(writer, productsHomepageBox.getItems());
        writer.name("metadata");
        // metadata is written even when null, leaving the outcome to the delegate adapter and the
        // writer.
        this.nullableMetaDataAdapter.toJson(writer, productsHomepageBox.getMetadata());
        writer.endObject();
    }

    /**
     * Rethrows the given throwable unchanged, checked exceptions included.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without being declared; the
        // method never returns normally, and the RuntimeException return type only lets callers
        // write throw sneakyThrow(...) so that branch is known to end in a throw.
        throw (T) thrown;
    }
}
