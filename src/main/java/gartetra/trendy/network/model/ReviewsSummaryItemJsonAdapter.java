/*
 * Reads and writes ReviewsSummaryItem as a JSON object with three required keys: label as a
 * string, total as a long and answers as an array. The array goes through the adapter Moshi
 * resolves for List<ReviewsSummaryItemAnswer>, so each element is parsed by whatever adapter is
 * registered for that element type. A JSON null for any key fails during the read. Missing keys
 * are reported after the object closes, in the order label, total, answers. Writing emits the
 * three keys in that same order.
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

public final class ReviewsSummaryItemJsonAdapter extends JsonAdapter {
   private final JsonAdapter longAdapter;
   private final JsonReader.Options options;
   private final JsonAdapter stringAdapter;
   private final JsonAdapter listOfReviewsSummaryItemAnswerAdapter;

   public ReviewsSummaryItemJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order here gives the selectName indices: 0 label, 1 total, 2 answers.
      final JsonReader.Options options = JsonReader.Options.of("label", "total", "answers");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      final JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      final JsonAdapter adapter1 = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "total");
      Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
      this.longAdapter = adapter1;
      // Types.newParameterizedType builds the List<ReviewsSummaryItemAnswer> type at run time,
      // because a class literal cannot carry the element type.
      final JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, ReviewsSummaryItemAnswer.class), SetsKt.emptySet(), "answers");
      Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
      this.listOfReviewsSummaryItemAnswerAdapter = adapter2;
   }

   public ReviewsSummaryItem fromJson(final JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String label = null;
      Long total = null;
      // Held as a raw List, so the element type is enforced only by the adapter that fills it.
      List answers = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               // An unknown key is skipped along with its whole value.
               reader.skipValue();
               break;
            case 0:
               label = (String)this.stringAdapter.fromJson(reader);
               if (label == null) {
                  throw Util.unexpectedNull("label", "label", reader);
               }
               break;
            case 1:
               // A repeated total replaces the earlier value, and a later null still throws.
               total = (Long)this.longAdapter.fromJson(reader);
               if (total == null) {
                  throw Util.unexpectedNull("total", "total", reader);
               }
               break;
            case 2:
               // Only a null list is rejected, so an empty JSON array yields an empty list and
               // passes. An exception from any element is not caught here and leaves fromJson as
               // is.
               answers = (List)this.listOfReviewsSummaryItemAnswerAdapter.fromJson(reader);
               if (answers == null) {
                  throw Util.unexpectedNull("answers", "answers", reader);
               }
               break;
         }
      }

      reader.endObject();
      // The checks run in this order, so {"answers":[]} fails naming label, not total.
      if (label == null) {
         throw Util.missingProperty("label", "label", reader);
      } else if (total == null) {
         throw Util.missingProperty("total", "total", reader);
      } else {
         // Unboxing happens only after total's null check, so it cannot throw
         // NullPointerException.
         long totalValue = total;
         if (answers == null) {
            throw Util.missingProperty("answers", "answers", reader);
         } else {
            return new ReviewsSummaryItem(label, totalValue, answers);
         }
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped signature. A value of another type fails with ClassCastException.
      toJson(writer, (ReviewsSummaryItem) value);
   }

   public void toJson(final JsonWriter writer, final ReviewsSummaryItem value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("label");
         this.stringAdapter.toJson(writer, value.getLabel());
         writer.name("total");
         this.longAdapter.toJson(writer, value.getTotal());
         writer.name("answers");
         // Written through the same list adapter used for reading, so elements are encoded by the
         // adapter that also parses them.
         this.listOfReviewsSummaryItemAnswerAdapter.toJson(writer, value.getAnswers());
         writer.endObject();
      }
   }

   public String toString() {
      // 40 is the result's length: 21 for the prefix and opening parenthesis, 18 for the type name
      // and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(40);
      builder.append("GeneratedJsonAdapter(").append("ReviewsSummaryItem").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }
}
