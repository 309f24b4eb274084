/*
 * Converts between ReviewsSummaryItemAnswer and a JSON object with an optional string label, a
 * required boolean positive and a required integral count, using Moshi's primitive boolean and
 * long adapters for the last two. Values are read into boxed locals so that null can stand for
 * "not seen". After the object closes they are checked, unboxed and passed to the constructor. An
 * explicit JSON null for positive or count fails during the read, and an absent key fails
 * afterwards, with positive checked before count. Writing emits label, positive and count in that
 * order.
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

public final class ReviewsSummaryItemAnswerJsonAdapter extends JsonAdapter {
   private final JsonAdapter booleanAdapter;
   private final JsonAdapter longAdapter;
   private final JsonReader.Options options;
   private final JsonAdapter nullableStringAdapter;

   public ReviewsSummaryItemAnswerJsonAdapter(final Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The order here gives the selectName indices: 0 label, 1 positive, 2 count.
      final JsonReader.Options options = JsonReader.Options.of("label", "positive", "count");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      final JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.nullableStringAdapter = adapter;
      // Boolean.TYPE requests the adapter for primitive boolean. Its result still comes back as a
      // boxed Boolean, which is why the null checks below are needed.
      final JsonAdapter adapter1 = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "positive");
      Intrinsics.checkNotNullExpressionValue(adapter1, "adapter(...)");
      this.booleanAdapter = adapter1;
      final JsonAdapter adapter2 = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "count");
      Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
      this.longAdapter = adapter2;
   }

   public ReviewsSummaryItemAnswer fromJson(final JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String label = null;
      Boolean positive = null;
      Long count = null;

      while (reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               // An unknown key is dropped with its whole value.
               reader.skipValue();
               break;
            case 0:
               // label has no check, so a JSON null and a missing key both give a null label.
               label = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               positive = (Boolean)this.booleanAdapter.fromJson(reader);
               if (positive == null) {
                  throw Util.unexpectedNull("positive", "positive", reader);
               }
               break;
            case 2:
               // A repeated count replaces the earlier value, and a later null still throws.
               count = (Long)this.longAdapter.fromJson(reader);
               if (count == null) {
                  throw Util.unexpectedNull("count", "count", reader);
               }
               break;
         }
      }

      reader.endObject();
      // Only absence reaches this check, because explicit nulls threw in the loop. For example,
      // {"label":"a","count":3} fails here naming positive.
      if (positive == null) {
         throw Util.missingProperty("positive", "positive", reader);
      } else {
         // Unboxing happens only after the null check, so it cannot throw NullPointerException.
         boolean positiveValue = positive;
         if (count == null) {
            throw Util.missingProperty("count", "count", reader);
         } else {
            long countValue = count;
            return new ReviewsSummaryItemAnswer(label, positiveValue, countValue);
         }
      }
   }

   @Override
   public void toJson(final JsonWriter writer, final Object value) throws IOException {
      // Bridges the untyped signature. A value of another type fails with ClassCastException.
      toJson(writer, (ReviewsSummaryItemAnswer) value);
   }

   public void toJson(final JsonWriter writer, final ReviewsSummaryItemAnswer value) throws IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value == null) {
         // A null value is rejected rather than written as JSON null.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("label");
         // label is written under its name even when null, and the null is handed to the String
         // adapter.
         this.nullableStringAdapter.toJson(writer, value.getLabel());
         writer.name("positive");
         this.booleanAdapter.toJson(writer, value.getPositive());
         writer.name("count");
         this.longAdapter.toJson(writer, value.getCount());
         writer.endObject();
      }
   }

   public String toString() {
      // 46 is the result's length: 21 for the prefix and opening parenthesis, 24 for the type name
      // and 1 for the closing parenthesis.
      final StringBuilder builder = new StringBuilder(46);
      builder.append("GeneratedJsonAdapter(").append("ReviewsSummaryItemAnswer").append(')');
      final String string = builder.toString();
      Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
      return string;
   }
}
