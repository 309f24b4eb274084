/*
 * Maps ItemShop to and from JSON objects with Moshi. Only name and reviewStatus are required;
 * tagId, languageName, currency, returnPolicy and deliveryInDays may be absent or null. fromJson
 * fills boxed locals through a switch on the key table and then checks the two required keys
 * before constructing ItemShop. toJson writes all seven keys back in table order.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ItemShopJsonAdapter extends JsonAdapter<ItemShop> {
   /**
    * Index i of this table is case i in fromJson, so any change to the names must be matched in
    * the switch.
    */
   private final JsonReader.Options options;

   /**
    * Boxed Integer adapter shared by tagId and deliveryInDays, so both can hold null.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;

   /**
    * stringAdapter and nullableStringAdapter both come from String.class. Only the null check in
    * fromJson makes name required.
    */
   private final JsonAdapter<String> stringAdapter;

   private final JsonAdapter<String> nullableStringAdapter;

   /**
    * Primitive int adapter used only for reviewStatus, the one required number.
    */
   private final JsonAdapter<Integer> intAdapter;

   public ItemShopJsonAdapter(Moshi moshi) {
      JsonReader.Options options = JsonReader.Options.of(new String[]{"tagId", "name", "languageName", "currency", "returnPolicy", "deliveryInDays", "reviewStatus"});
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "tagId");
      this.nullableIntAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "languageName");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "reviewStatus");
      this.intAdapter = adapter;
   }

   @Override
   public String toString() {
      // 30 equals 21 characters of GeneratedJsonAdapter(, plus 8 for ItemShop, plus one for the
      // closing parenthesis.
      StringBuilder builder = (new StringBuilder(30)).append("GeneratedJsonAdapter(");
      String result = builder.append("ItemShop").append(')').toString();
      return result;
   }

   @Override
   public ItemShop fromJson(JsonReader reader) throws IOException {
      Integer tagId = null;
      Integer reviewStatus = null;
      String name = null;
      String languageName = null;
      String currency = null;
      String returnPolicy = null;
      Integer deliveryInDays = null;
      reader.beginObject();

      while(reader.hasNext()) {
         // A repeated key keeps its last value. An unmatched name is left unconsumed by
         // selectName, hence the skipName before skipValue.
         switch (reader.selectName(this.options)) {
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // tagId and deliveryInDays accept null without a check, so an explicit null and an
               // absent key both reach ItemShop as null.
               tagId = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 1:
               name = (String)this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader);
               }
               break;
            case 2:
               languageName = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 3:
               currency = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 4:
               returnPolicy = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 5:
               deliveryInDays = (Integer)this.nullableIntAdapter.fromJson(reader);
               break;
            case 6:
               reviewStatus = (Integer)this.intAdapter.fromJson(reader);
               if (reviewStatus == null) {
                  throw Util.unexpectedNull("reviewStatus", "reviewStatus", reader);
               }
         }
      }

      reader.endObject();
      // name is checked before reviewStatus, so an object missing both reports name. For example,
      // an object holding only name fails on reviewStatus.
      if (name == null) {
         throw Util.missingProperty("name", "name", reader);
      } else if (reviewStatus == null) {
         throw Util.missingProperty("reviewStatus", "reviewStatus", reader);
      } else {
         // reviewStatus is unboxed only here, after its null check. The nullable fields pass to
         // the constructor boxed and possibly null.
         int reviewStatusValue = reviewStatus;
         ItemShop shop = new ItemShop(tagId, name, languageName, currency, returnPolicy, deliveryInDays, reviewStatusValue);
         return shop;
      }
   }

   @Override
   public void toJson(JsonWriter writer, ItemShop value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // All seven keys are written, nullable ones included, in the same order as the options
         // table.
         writer.beginObject();
         writer.name("tagId");
         this.nullableIntAdapter.toJson(writer, value_.getTagId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.getName());
         writer.name("languageName");
         this.nullableStringAdapter.toJson(writer, value_.getLanguageName());
         writer.name("currency");
         this.nullableStringAdapter.toJson(writer, value_.getCurrency());
         writer.name("returnPolicy");
         this.nullableStringAdapter.toJson(writer, value_.getReturnPolicy());
         writer.name("deliveryInDays");
         this.nullableIntAdapter.toJson(writer, value_.getDeliveryInDays());
         writer.name("reviewStatus");
         this.intAdapter.toJson(writer, value_.getReviewStatus());
         writer.endObject();
      }
   }
}
