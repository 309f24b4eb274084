/*
 * Converts between ProductsHomepageBox.MetaData and a JSON object with a single "voucher" key, and
 * passes the nested value to the adapter Moshi resolves for ProductsHomepageBox.VoucherMetaData.
 * While reading, a bit mask records whether the key appeared. If it did, the one-argument
 * constructor is called. If not, a reflective constructor that takes the mask is looked up once,
 * cached in constructorRef and used, so the class can apply its own default for voucher. Writing
 * always emits the voucher key, and any failure while reading is rethrown as the same object
 * through sneakyThrow.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ProductsHomepageBox_MetaDataJsonAdapter extends JsonAdapter {
   private final JsonAdapter voucherMetaDataAdapter;
   private final JsonReader.Options options;
   /**
    * Stored once the defaults constructor is found and read on every later call. Being volatile
    * makes a stored reference visible to other threads. If two threads race, both look up and
    * store an equivalent constructor.
    */
   private volatile Constructor<ProductsHomepageBox.MetaData> constructorRef;

   public ProductsHomepageBox_MetaDataJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // selectName returns the index of a matching name in this list, so 0 means "voucher" and -1
      // means any other key.
      final JsonReader.Options options = JsonReader.Options.of("voucher");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      final JsonAdapter adapter = moshi.adapter(ProductsHomepageBox.VoucherMetaData.class, SetsKt.emptySet(), "voucher");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.voucherMetaDataAdapter = adapter;
   }

   public ProductsHomepageBox.MetaData fromJson(final JsonReader reader) throws IOException {
      try {
         Intrinsics.checkNotNullParameter(reader, "reader");
         reader.beginObject();
         ProductsHomepageBox.VoucherMetaData voucher1 = null;
         // Bit 0 set means voucher was not read and should take its default. -1 has every bit set,
         // and clearing bit 0 gives -2.
         int mask0 = -1;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  // An unknown key is dropped together with its whole value, nested objects
                  // included, so extra fields in the input do not fail the parse.
                  reader.skipValue();
                  break;
               case 0:
                  // No null check follows, so whatever the nested adapter returns is kept. A
                  // repeated key overwrites the earlier value.
                  voucher1 = (ProductsHomepageBox.VoucherMetaData)this.voucherMetaDataAdapter.fromJson(reader);
                  mask0 = -2;
                  break;
            }
         }

         reader.endObject();
         // -2 means every parameter was supplied, so the plain constructor is enough and no
         // reflection runs.
         if (mask0 == -2) {
            return new ProductsHomepageBox.MetaData(voucher1);
         } else {
            // The defaults constructor is looked up once and cached
            Constructor<ProductsHomepageBox.MetaData> constructor = this.constructorRef;
            if (constructor == null) {
               constructor = ProductsHomepageBox.MetaData.class.getDeclaredConstructor(ProductsHomepageBox.VoucherMetaData.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
               this.constructorRef = constructor;
               Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask is passed as an int, for example -1 when voucher was absent, so the
            // constructor substitutes its default. The last argument fills the marker parameter
            // and is null.
            Object localInstance = constructor.newInstance(voucher1, mask0, null);
            Intrinsics.checkNotNullExpressionValue(localInstance, "newInstance(...)");
            return (ProductsHomepageBox.MetaData)localInstance;
         }
      } catch (Throwable thrown) {
         // Catches everything, including IOException from the reader and the checked exceptions
         // from getDeclaredConstructor and newInstance, and rethrows the same object. The
         // RuntimeException return type only lets this throw statement end the method.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped JsonAdapter signature to the typed one. A value of any other type
      // fails here with ClassCastException.
      toJson(writer, (ProductsHomepageBox.MetaData) value);
   }

   public void toJson(final JsonWriter writer, final ProductsHomepageBox.MetaData value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("voucher");
         this.voucherMetaDataAdapter.toJson(writer, value.getVoucher());
         writer.endObject();
      }
   }

   public String toString() {
      // The capacity of 50 equals the result's length: 21 for the prefix with its opening
      // parenthesis, 28 for the type name and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(50);
      builder.append("GeneratedJsonAdapter(").append("ProductsHomepageBox.MetaData").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }

   // Rethrows checked reflection exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      // Because T is erased, this cast is not checked at run time, so the caught throwable leaves
      // the method unchanged.
      throw (T) thrown;
   }
}
