/*
 * Reads and writes ShopsHomepageBox as a JSON object with an int id, a string title, optional
 * subtitle and link strings, and an items array parsed by the adapter Moshi resolves for
 * List<HomepageShop>. id, title and items are required. A JSON null for one of them fails during
 * the read, and missing keys are reported after the object closes in the order id, title, items.
 * subtitle and link pass through as null when they are null or absent. The id is read into a boxed
 * Integer and unboxed only after its check. Writing emits all five keys in the order of the
 * options list.
 */
package gartetra.trendy.network.model;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ShopsHomepageBoxJsonAdapter extends JsonAdapter {
   private final JsonAdapter intAdapter;
   private final JsonAdapter listOfHomepageShopAdapter;
   private final JsonReader.Options options;
   private final JsonAdapter nullableStringAdapter;
   private final JsonAdapter stringAdapter;

   public ShopsHomepageBoxJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order here gives the selectName indices: 0 id, 1 title, 2 subtitle, 3 link, 4 items.
      final JsonReader.Options options = JsonReader.Options.of("id", "title", "subtitle", "link", "items");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      // Integer.TYPE requests the primitive int adapter. Its result is still boxed, so it is
      // null-checked below.
      final JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "id");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.intAdapter = adapter;
      final JsonAdapter adapter1 = moshi.adapter(String.class, SetsKt.emptySet(), "title");
      Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
      this.stringAdapter = adapter1;
      // This requests the same type as stringAdapter. Only the checks in fromJson make subtitle
      // and link optional.
      final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "subtitle");
      Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
      this.nullableStringAdapter = adapter2;
      // The list type is built at run time so that Moshi can resolve the element adapter for
      // HomepageShop.
      final JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, HomepageShop.class), SetsKt.emptySet(), "items");
      Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
      this.listOfHomepageShopAdapter = adapter3;
   }

   public ShopsHomepageBox fromJson(final JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Integer id = null;
      String title = null;
      String subtitle = null;
      String link = null;
      List items = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               // An unknown key is skipped together with its whole value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = (Integer)this.intAdapter.fromJson(reader);
               if (id == null) {
                  // A repeated id replaces the earlier one, and a later null still throws.
                  throw Util.unexpectedNull("id", "id", reader);
               }
               break;
            case 1:
               title = (String)this.stringAdapter.fromJson(reader);
               if (title == null) {
                  throw Util.unexpectedNull("title", "title", reader);
               }
               break;
            case 2:
               subtitle = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 3:
               // link shares the nullable adapter with subtitle, so a JSON null and absence both
               // leave it null.
               link = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 4:
               items = (List)this.listOfHomepageShopAdapter.fromJson(reader);
               // Only null is rejected, so an empty JSON array gives an empty list and passes.
               if (items == null) {
                  throw Util.unexpectedNull("items", "items", reader);
               }
               break;
         }
      }

      reader.endObject();
      // For example, {"title":"t","items":[]} fails here naming id. With id present but both title
      // and items missing, title is reported.
      if (id == null) {
         throw Util.missingProperty("id", "id", reader);
      } else {
         // Unboxing happens only after the null check above, so it cannot throw
         // NullPointerException.
         int idValue = (Integer)id;
         if (title == null) {
            throw Util.missingProperty("title", "title", reader);
         } else if (items == null) {
            throw Util.missingProperty("items", "items", reader);
         } else {
            return new ShopsHomepageBox(idValue, title, subtitle, link, items);
         }
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped signature. A value of another type fails with ClassCastException.
      toJson(writer, (ShopsHomepageBox) value);
   }

   public void toJson(final JsonWriter writer, final ShopsHomepageBox value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("id");
         this.intAdapter.toJson(writer, value.getId());
         writer.name("title");
         this.stringAdapter.toJson(writer, value.getTitle());
         writer.name("subtitle");
         // subtitle and link are written under their names even when null, and each null value is
         // handed to the String adapter.
         this.nullableStringAdapter.toJson(writer, value.getSubtitle());
         writer.name("link");
         this.nullableStringAdapter.toJson(writer, value.getLink());
         writer.name("items");
         this.listOfHomepageShopAdapter.toJson(writer, value.getItems());
         writer.endObject();
      }
   }

   public String toString() {
      // 38 is the result's length: 21 for the prefix and opening parenthesis, 16 for the type name
      // and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(38);
      builder.append("GeneratedJsonAdapter(").append("ShopsHomepageBox").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }
}
