/*
 * Reads and writes ProductsHomepageBox.VoucherMetaDataShop as a JSON object with two required
 * strings, seoId and name, both served by one String adapter. Unknown keys are skipped. A null
 * value for either key fails while reading, and a missing key fails after the object closes, with
 * seoId checked first. Writing emits seoId, then name.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ProductsHomepageBox_VoucherMetaDataShopJsonAdapter extends JsonAdapter {
   private final JsonAdapter stringAdapter;
   private final JsonReader.Options options;

   public ProductsHomepageBox_VoucherMetaDataShopJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      final JsonReader.Options options = JsonReader.Options.of("seoId", "name");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      // One String adapter serves both fields. The null checks in fromJson, not the adapter, make
      // both required.
      final JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "seoId");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
   }

   public ProductsHomepageBox.VoucherMetaDataShop fromJson(final JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String seoId = null;
      String name = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               // An unknown key is skipped together with its whole value, so extra fields are
               // tolerated.
               reader.skipValue();
               break;
            case 0:
               // A repeated seoId overwrites the earlier one, and a later null still throws.
               seoId = (String)this.stringAdapter.fromJson(reader);
               if (seoId == null) {
                  throw Util.unexpectedNull("seoId", "seoId", reader);
               }
               break;
            case 1:
               name = (String)this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader);
               }
               break;
         }
      }

      reader.endObject();
      // For example, {"name":"x"} fails here naming seoId, and {} also fails naming seoId, because
      // name is only checked afterwards.
      if (seoId == null) {
         throw Util.missingProperty("seoId", "seoId", reader);
      } else {
         if (name == null) {
            throw Util.missingProperty("name", "name", reader);
         }
         return new ProductsHomepageBox.VoucherMetaDataShop(seoId, name);
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped signature. A value of another type fails with ClassCastException.
      toJson(writer, (ProductsHomepageBox.VoucherMetaDataShop) value);
   }

   public void toJson(final JsonWriter writer, final ProductsHomepageBox.VoucherMetaDataShop value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("seoId");
         this.stringAdapter.toJson(writer, value.getSeoId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value.getName());
         writer.endObject();
      }
   }

   public String toString() {
      // 61 is the result's length: 21 for the prefix and opening parenthesis, 39 for the type name
      // and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(61);
      builder.append("GeneratedJsonAdapter(").append("ProductsHomepageBox.VoucherMetaDataShop").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }
}
