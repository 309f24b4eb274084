/*
 * Reads and writes ItemReviewsInfo objects as JSON through Moshi. The constructor resolves a
 * string adapter for subject and one int adapter shared by the four numeric keys, and it fixes the
 * key table used by the switch in fromJson. fromJson collects each key into a boxed local and
 * rejects an explicit null at once. After the object closes, it requires all five keys before
 * building the result. toJson writes the same five keys in table order.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ItemReviewsInfoJsonAdapter extends JsonAdapter<ItemReviewsInfo> {
   /**
    * Positions 0 to 4 are the case numbers in fromJson. The locals there are declared in a
    * different order, but only this table's order decides which case a key reaches.
    */
   private final JsonReader.Options options;

   private final JsonAdapter<String> stringAdapter;

   /**
    * Shared by eshopPercentage and the three brandCategory fields, although it is requested under
    * the name eshopPercentage.
    */
   private final JsonAdapter<Integer> intAdapter;

   public ItemReviewsInfoJsonAdapter(Moshi moshi) {
      JsonReader.Options options = JsonReader.Options.of(new String[]{"subject", "eshopPercentage", "brandCategoryPositivePercentage", "brandCategoryPositiveCount", "brandCategoryNegativeCount"});
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "subject");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "eshopPercentage");
      this.intAdapter = adapter;
   }

   @Override
   public String toString() {
      // 37 equals 21 characters of GeneratedJsonAdapter(, plus 15 for ItemReviewsInfo, plus one
      // for the closing parenthesis.
      StringBuilder builder = (new StringBuilder(37)).append("GeneratedJsonAdapter(");
      String result = builder.append("ItemReviewsInfo").append(')').toString();
      return result;
   }

   @Override
   public ItemReviewsInfo fromJson(JsonReader reader) throws IOException {
      Integer eshopPercentage = null;
      Integer brandCategoryPositivePercentage = null;
      String subject = null;
      Integer brandCategoryPositiveCount = null;
      Integer brandCategoryNegativeCount = null;
      reader.beginObject();

      while(reader.hasNext()) {
         // A repeated key overwrites the earlier value, and a key not in the table is skipped
         // without error.
         switch (reader.selectName(this.options)) {
            // selectName does not consume an unmatched name, so both the name and its value are
            // skipped here.
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               subject = (String)this.stringAdapter.fromJson(reader);
               if (subject == null) {
                  throw Util.unexpectedNull("subject", "subject", reader);
               }
               break;
            case 1:
               eshopPercentage = (Integer)this.intAdapter.fromJson(reader);
               // An explicit null is rejected as soon as it is read, so it is never confused with
               // a key that is simply absent.
               if (eshopPercentage == null) {
                  throw Util.unexpectedNull("eshopPercentage", "eshopPercentage", reader);
               }
               break;
            case 2:
               brandCategoryPositivePercentage = (Integer)this.intAdapter.fromJson(reader);
               if (brandCategoryPositivePercentage == null) {
                  throw Util.unexpectedNull("brandCategoryPositivePercentage", "brandCategoryPositivePercentage", reader);
               }
               break;
            case 3:
               brandCategoryPositiveCount = (Integer)this.intAdapter.fromJson(reader);
               if (brandCategoryPositiveCount == null) {
                  throw Util.unexpectedNull("brandCategoryPositiveCount", "brandCategoryPositiveCount", reader);
               }
               break;
            case 4:
               brandCategoryNegativeCount = (Integer)this.intAdapter.fromJson(reader);
               // As the final case, brandCategoryNegativeCount needs no break.
               if (brandCategoryNegativeCount == null) {
                  throw Util.unexpectedNull("brandCategoryNegativeCount", "brandCategoryNegativeCount", reader);
               }
         }
      }

      // All five keys are required, and the first missing one in constructor order is reported.
      // For example, an object holding only subject fails on eshopPercentage.
      reader.endObject();
      if (subject == null) {
         throw Util.missingProperty("subject", "subject", reader);
      }
      if (eshopPercentage == null) {
         throw Util.missingProperty("eshopPercentage", "eshopPercentage", reader);
      }
      // Each count is unboxed only after its null check, so a missing key surfaces as
      // missingProperty rather than as a NullPointerException.
      int eshopPercentageValue = eshopPercentage;
      if (brandCategoryPositivePercentage == null) {
         throw Util.missingProperty("brandCategoryPositivePercentage", "brandCategoryPositivePercentage", reader);
      }
      int positivePercentageValue = brandCategoryPositivePercentage;
      if (brandCategoryPositiveCount == null) {
         throw Util.missingProperty("brandCategoryPositiveCount", "brandCategoryPositiveCount", reader);
      }
      int positiveCountValue = brandCategoryPositiveCount;
      if (brandCategoryNegativeCount == null) {
         throw Util.missingProperty("brandCategoryNegativeCount", "brandCategoryNegativeCount", reader);
      }
      int negativeCountValue = brandCategoryNegativeCount;
      // Arguments follow the constructor order: subject, eshopPercentage, positive percentage,
      // positive count and negative count. This is not the order in which the locals were
      // declared.
      ItemReviewsInfo info = new ItemReviewsInfo(subject, eshopPercentageValue, positivePercentageValue, positiveCountValue, negativeCountValue);
      return info;
   }

   @Override
   public void toJson(JsonWriter writer, ItemReviewsInfo value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in table order, using the same names fromJson reads, so the output
         // reads back unchanged.
         writer.beginObject();
         writer.name("subject");
         this.stringAdapter.toJson(writer, value_.getSubject());
         writer.name("eshopPercentage");
         this.intAdapter.toJson(writer, value_.getEshopPercentage());
         writer.name("brandCategoryPositivePercentage");
         this.intAdapter.toJson(writer, value_.getBrandCategoryPositivePercentage());
         writer.name("brandCategoryPositiveCount");
         this.intAdapter.toJson(writer, value_.getBrandCategoryPositiveCount());
         writer.name("brandCategoryNegativeCount");
         this.intAdapter.toJson(writer, value_.getBrandCategoryNegativeCount());
         writer.endObject();
      }
   }
}
