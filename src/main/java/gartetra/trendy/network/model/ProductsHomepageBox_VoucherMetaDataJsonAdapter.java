/*
 * Reads and writes ProductsHomepageBox.VoucherMetaData as a JSON object with the keys shop,
 * expirationDate, discount and filterSeoId, accepted in any order. shop goes to the adapter Moshi
 * resolves for ProductsHomepageBox.VoucherMetaDataShop, and the three strings go to String
 * adapters. shop and discount are required: an explicit null fails as soon as it is read, and an
 * absent key fails after the object closes, with shop reported before discount. expirationDate and
 * filterSeoId may be null or absent, and then reach the constructor as null. Writing emits all
 * four keys in that order.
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

public final class ProductsHomepageBox_VoucherMetaDataJsonAdapter extends JsonAdapter {
   private final JsonAdapter voucherMetaDataShopAdapter;
   /**
    * Used only for discount. The null checks in fromJson, not this adapter, are what make that
    * field required.
    */
   private final JsonAdapter stringAdapter;
   /**
    * Shared by expirationDate and filterSeoId, whose values are kept even when null.
    */
   private final JsonAdapter nullableStringAdapter;
   private final JsonReader.Options options;

   public ProductsHomepageBox_VoucherMetaDataJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order here fixes the indices selectName returns: 0 shop, 1 expirationDate, 2 discount,
      // 3 filterSeoId.
      final JsonReader.Options options = JsonReader.Options.of("shop", "expirationDate", "discount", "filterSeoId");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      final JsonAdapter adapter = moshi.adapter(ProductsHomepageBox.VoucherMetaDataShop.class, SetsKt.emptySet(), "shop");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.voucherMetaDataShopAdapter = adapter;
      // Both string adapters request the same type. What separates nullableStringAdapter from
      // stringAdapter is the checks in fromJson, not the adapters themselves.
      final JsonAdapter adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "expirationDate");
      Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
      this.nullableStringAdapter = adapter1;
      final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "discount");
      Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
      this.stringAdapter = adapter2;
   }

   public ProductsHomepageBox.VoucherMetaData fromJson(final JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      ProductsHomepageBox.VoucherMetaDataShop shop = null;
      String expirationDate = null;
      String discount = null;
      String filterSeoId = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               // An unknown key and its entire value are skipped, so extra fields do not stop the
               // parse.
               reader.skipValue();
               break;
            case 0:
               // A repeated key replaces the earlier value. A later null for it still throws, even
               // if an earlier value was valid.
               shop = (ProductsHomepageBox.VoucherMetaDataShop)this.voucherMetaDataShopAdapter.fromJson(reader);
               if (shop == null) {
                  throw Util.unexpectedNull("shop", "shop", reader);
               }
               break;
            case 1:
               // There is no check here, so a JSON null and a key that never appears both leave
               // expirationDate null.
               expirationDate = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 2:
               discount = (String)this.stringAdapter.fromJson(reader);
               if (discount == null) {
                  throw Util.unexpectedNull("discount", "discount", reader);
               }
               break;
            case 3:
               filterSeoId = (String)this.nullableStringAdapter.fromJson(reader);
               break;
         }
      }

      reader.endObject();
      // Only keys that never appeared reach this check, because explicit nulls already threw
      // inside the loop. For example, an object with discount but no shop fails here naming shop.
      if (shop == null) {
         throw Util.missingProperty("shop", "shop", reader);
      } else {
         if (discount == null) {
            throw Util.missingProperty("discount", "discount", reader);
         }
         // expirationDate and filterSeoId are passed through as read, possibly null.
         return new ProductsHomepageBox.VoucherMetaData(shop, expirationDate, discount, filterSeoId);
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped signature. A value of another type fails with ClassCastException.
      toJson(writer, (ProductsHomepageBox.VoucherMetaData) value);
   }

   public void toJson(final JsonWriter writer, final ProductsHomepageBox.VoucherMetaData value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("shop");
         this.voucherMetaDataShopAdapter.toJson(writer, value.getShop());
         writer.name("expirationDate");
         // The nullable fields are still written under their names, and any null value is handed
         // to the same String adapter.
         this.nullableStringAdapter.toJson(writer, value.getExpirationDate());
         writer.name("discount");
         this.stringAdapter.toJson(writer, value.getDiscount());
         writer.name("filterSeoId");
         this.nullableStringAdapter.toJson(writer, value.getFilterSeoId());
         writer.endObject();
      }
   }

   public String toString() {
      // 57 is the result's length: 21 for the prefix and opening parenthesis, 35 for the type name
      // and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(57);
      builder.append("GeneratedJsonAdapter(").append("ProductsHomepageBox.VoucherMetaData").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }
}
