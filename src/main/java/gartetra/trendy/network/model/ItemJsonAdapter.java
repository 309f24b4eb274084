/*
 * Converts between JSON objects and Item values through Moshi. The constructor resolves one
 * delegate adapter per value type from the supplied Moshi instance and builds a key table whose
 * positions drive the switch in fromJson. fromJson walks the object once and stores each
 * recognized key in a boxed local. It rejects an explicit null for a required key as soon as that
 * key is read. After the object closes, it checks that each required key was seen, then calls the
 * Item constructor. toJson writes the same 25 keys back in table order, so a written Item reads
 * back under the same names.
 */
package gartetra.trendy.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

import com.squareup.moshi.internal.Util;

public final class ItemJsonAdapter extends JsonAdapter<Item> {
   /**
    * Key table for selectName, where index i here is case i in fromJson. Inserting, removing or
    * reordering a name must be mirrored in the switch, or values land in the wrong locals without
    * any error.
    */
   private final JsonReader.Options options;

   /**
    * Requested for the primitive int type and shared by itemId and origin, the two required
    * whole-number keys.
    */
   private final JsonAdapter<Integer> intAdapter;

   /**
    * stringAdapter and nullableStringAdapter are both looked up for String.class. Whether a string
    * is required comes only from whether fromJson null-checks the result, not from the adapter
    * itself.
    */
   private final JsonAdapter<String> stringAdapter;

   private final JsonAdapter<String> nullableStringAdapter;

   /**
    * Requested for the primitive float type and used for price and cpc. priceOld uses the boxed
    * Float adapter below so that it can carry null.
    */
   private final JsonAdapter<Float> floatAdapter;

   private final JsonAdapter<Float> nullableFloatAdapter;

   /**
    * Shared by images and labels, the two list-of-string keys, both of which fromJson treats as
    * required.
    */
   private final JsonAdapter<List<String>> listOfStringAdapter;

   private final JsonAdapter<ItemUrls> itemUrlsAdapter;

   private final JsonAdapter<ItemBrand> itemBrandAdapter;

   private final JsonAdapter<ItemShop> itemShopAdapter;

   private final JsonAdapter<List<ItemSize>> listOfItemSizeAdapter;

   /**
    * One adapter serves all four flags (iLikeIt, disliked, status and sustainable), even though it
    * is requested under the name isLiked.
    */
   private final JsonAdapter<Boolean> booleanAdapter;

   private final JsonAdapter<Voucher> nullableVoucherAdapter;

   private final JsonAdapter<ItemDeliveryPrice> nullableItemDeliveryPriceAdapter;

   private final JsonAdapter<ItemInternationalInfo> nullableItemInternationalInfoAdapter;

   private final JsonAdapter<ItemReviewsInfo> nullableItemReviewsInfoAdapter;

   public ItemJsonAdapter(Moshi moshi) {
      JsonReader.Options options = JsonReader.Options.of(new String[]{"itemId", "name", "image", "description", "category", "price", "priceOld", "cpc", "images", "urls", "brand", "shop", "labels", "sizes", "iLikeIt", "disliked", "status", "sustainable", "voucher", "availability", "deliveryPrice", "international", "reviewsInfo", "origin", "flags"});
      this.options = options;
      // The empty set requests the unqualified adapter for each type. The name string only labels
      // the lookup if Moshi cannot find an adapter.
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "itemId");
      this.intAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "image");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Float.TYPE, SetsKt.emptySet(), "price");
      this.floatAdapter = adapter;
      adapter = moshi.adapter(Float.class, SetsKt.emptySet(), "priceOld");
      this.nullableFloatAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "images");
      this.listOfStringAdapter = adapter;
      adapter = moshi.adapter(ItemUrls.class, SetsKt.emptySet(), "urls");
      this.itemUrlsAdapter = adapter;
      adapter = moshi.adapter(ItemBrand.class, SetsKt.emptySet(), "brand");
      this.itemBrandAdapter = adapter;
      adapter = moshi.adapter(ItemShop.class, SetsKt.emptySet(), "shop");
      this.itemShopAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, ItemSize.class), SetsKt.emptySet(), "sizes");
      this.listOfItemSizeAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isLiked");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(Voucher.class, SetsKt.emptySet(), "voucher");
      this.nullableVoucherAdapter = adapter;
      adapter = moshi.adapter(ItemDeliveryPrice.class, SetsKt.emptySet(), "deliveryPrice");
      this.nullableItemDeliveryPriceAdapter = adapter;
      adapter = moshi.adapter(ItemInternationalInfo.class, SetsKt.emptySet(), "international");
      this.nullableItemInternationalInfoAdapter = adapter;
      adapter = moshi.adapter(ItemReviewsInfo.class, SetsKt.emptySet(), "reviewsInfo");
      this.nullableItemReviewsInfoAdapter = adapter;
   }

   @Override
   public String toString() {
      // Capacity 26 is exactly the result length: 21 characters of GeneratedJsonAdapter(, plus 4
      // for Item, plus the closing parenthesis.
      StringBuilder builder = (new StringBuilder(26)).append("GeneratedJsonAdapter(");
      String result = builder.append("Item").append(')').toString();
      return result;
   }

   @Override
   public Item fromJson(JsonReader reader) throws IOException {
      // Each local starts as null, which marks a key as not yet seen. Numbers and flags are kept
      // boxed so that the checks after the loop can tell an absent key from 0 or false.
      Integer itemId = null;
      String name = null;
      String image = null;
      String description = null;
      String category = null;
      Float price = null;
      Float priceOld = null;
      Float cpc = null;
      List images = null;
      ItemUrls urls = null;
      ItemBrand brand = null;
      ItemShop shop = null;
      List labels = null;
      List sizes = null;
      Boolean iLikeIt = null;
      Boolean disliked = null;
      Boolean status = null;
      Boolean isSustainable = null;
      Voucher voucher = null;
      String availability = null;
      ItemDeliveryPrice deliveryPrice = null;
      ItemInternationalInfo international = null;
      ItemReviewsInfo reviewsInfo = null;
      Integer origin = null;
      String flags = null;
      reader.beginObject();

      while(reader.hasNext()) {
         // A repeated key simply reassigns its local, so the last occurrence wins. For a required
         // key, a later null still throws even if an earlier value was valid.
         switch (reader.selectName(this.options)) {
            // selectName leaves an unmatched name unconsumed, so skipName must run before
            // skipValue. Otherwise the reader would still be positioned on the name, and skipValue
            // would not skip the value.
            case -1:
               // Unknown property: skip its name and value.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               itemId = (Integer)this.intAdapter.fromJson(reader);
               // An explicit JSON null for a required key fails here, at its place in the stream,
               // so it is reported as a null value rather than as a missing key.
               if (itemId == null) {
                  throw Util.unexpectedNull("itemId", "itemId", reader);
               }
               break;
            case 1:
               name = (String)this.stringAdapter.fromJson(reader);
               if (name == null) {
                  throw Util.unexpectedNull("name", "name", reader);
               }
               break;
            case 2:
               // Optional keys such as image accept null and store it as is. An absent key and an
               // explicit null both reach Item as null.
               image = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 3:
               description = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 4:
               category = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 5:
               price = (Float)this.floatAdapter.fromJson(reader);
               if (price == null) {
                  throw Util.unexpectedNull("price", "price", reader);
               }
               break;
            case 6:
               priceOld = (Float)this.nullableFloatAdapter.fromJson(reader);
               break;
            case 7:
               cpc = (Float)this.floatAdapter.fromJson(reader);
               if (cpc == null) {
                  throw Util.unexpectedNull("cpc", "cpc", reader);
               }
               break;
            case 8:
               images = (List)this.listOfStringAdapter.fromJson(reader);
               if (images == null) {
                  throw Util.unexpectedNull("images", "images", reader);
               }
               break;
            case 9:
               urls = (ItemUrls)this.itemUrlsAdapter.fromJson(reader);
               if (urls == null) {
                  throw Util.unexpectedNull("urls", "urls", reader);
               }
               break;
            case 10:
               brand = (ItemBrand)this.itemBrandAdapter.fromJson(reader);
               if (brand == null) {
                  throw Util.unexpectedNull("brand", "brand", reader);
               }
               break;
            case 11:
               shop = (ItemShop)this.itemShopAdapter.fromJson(reader);
               if (shop == null) {
                  throw Util.unexpectedNull("shop", "shop", reader);
               }
               break;
            case 12:
               labels = (List)this.listOfStringAdapter.fromJson(reader);
               if (labels == null) {
                  throw Util.unexpectedNull("labels", "labels", reader);
               }
               break;
            case 13:
               sizes = (List)this.listOfItemSizeAdapter.fromJson(reader);
               if (sizes == null) {
                  throw Util.unexpectedNull("sizes", "sizes", reader);
               }
               break;
            case 14:
               iLikeIt = (Boolean)this.booleanAdapter.fromJson(reader);
               if (iLikeIt == null) {
                  // The error reports the name isLiked together with the JSON key iLikeIt because
                  // the two differ. disliked, status and sustainable below pair their JSON keys
                  // with isDisliked, isActive and isSustainable in the same way.
                  throw Util.unexpectedNull("isLiked", "iLikeIt", reader);
               }
               break;
            case 15:
               disliked = (Boolean)this.booleanAdapter.fromJson(reader);
               if (disliked == null) {
                  throw Util.unexpectedNull("isDisliked", "disliked", reader);
               }
               break;
            case 16:
               status = (Boolean)this.booleanAdapter.fromJson(reader);
               if (status == null) {
                  throw Util.unexpectedNull("isActive", "status", reader);
               }
               break;
            case 17:
               isSustainable = (Boolean)this.booleanAdapter.fromJson(reader);
               if (isSustainable == null) {
                  throw Util.unexpectedNull("isSustainable", "sustainable", reader);
               }
               break;
            case 18:
               voucher = (Voucher)this.nullableVoucherAdapter.fromJson(reader);
               break;
            case 19:
               availability = (String)this.nullableStringAdapter.fromJson(reader);
               break;
            case 20:
               deliveryPrice = (ItemDeliveryPrice)this.nullableItemDeliveryPriceAdapter.fromJson(reader);
               break;
            case 21:
               international = (ItemInternationalInfo)this.nullableItemInternationalInfoAdapter.fromJson(reader);
               break;
            case 22:
               reviewsInfo = (ItemReviewsInfo)this.nullableItemReviewsInfoAdapter.fromJson(reader);
               break;
            case 23:
               origin = (Integer)this.intAdapter.fromJson(reader);
               if (origin == null) {
                  throw Util.unexpectedNull("origin", "origin", reader);
               }
               break;
            case 24:
               // Being the last case, flags needs no break to leave the switch.
               flags = (String)this.nullableStringAdapter.fromJson(reader);
         }
      }

      // The loop has consumed every member by this point. Required keys are checked only after the
      // object is closed, so a key that never appeared fails with missingProperty rather than
      // unexpectedNull.
      reader.endObject();
      // The checks run in Item constructor order and stop at the first gap. For example, an object
      // lacking both name and price reports only name.
      if (itemId == null) {
         throw Util.missingProperty("itemId", "itemId", reader);
      }
      // Unboxing comes after the null check. If it were moved earlier, a missing itemId would
      // raise NullPointerException instead of the descriptive missingProperty error.
      int itemIdValue = itemId;
      if (name == null) {
         throw Util.missingProperty("name", "name", reader);
      }
      if (price == null) {
         throw Util.missingProperty("price", "price", reader);
      }
      float priceValue = price;
      if (cpc == null) {
         throw Util.missingProperty("cpc", "cpc", reader);
      }
      float cpcValue = cpc;
      if (images == null) {
         throw Util.missingProperty("images", "images", reader);
      }
      if (urls == null) {
         throw Util.missingProperty("urls", "urls", reader);
      }
      if (brand == null) {
         throw Util.missingProperty("brand", "brand", reader);
      }
      if (shop == null) {
         throw Util.missingProperty("shop", "shop", reader);
      }
      if (labels == null) {
         throw Util.missingProperty("labels", "labels", reader);
      }
      if (sizes == null) {
         throw Util.missingProperty("sizes", "sizes", reader);
      }
      if (iLikeIt == null) {
         throw Util.missingProperty("isLiked", "iLikeIt", reader);
      }
      // The boxed flags are unboxed into primitives in the same check-then-unbox pattern, in the
      // order the Item constructor takes them.
      boolean likedValue = iLikeIt;
      if (disliked == null) {
         throw Util.missingProperty("isDisliked", "disliked", reader);
      }
      boolean dislikedValue = disliked;
      if (status == null) {
         throw Util.missingProperty("isActive", "status", reader);
      }
      boolean activeValue = status;
      if (isSustainable == null) {
         throw Util.missingProperty("isSustainable", "sustainable", reader);
      }
      boolean sustainableValue = isSustainable;
      if (origin == null) {
         throw Util.missingProperty("origin", "origin", reader);
      }
      int originValue = origin;
      // The ten nullable values (image, description, category, priceOld, voucher, availability,
      // deliveryPrice, international, reviewsInfo and flags) pass through unchecked and may be
      // null.
      return new Item(itemIdValue, name, image, description, category, priceValue, priceOld, cpcValue, images, urls, brand, shop, labels, sizes, likedValue, dislikedValue, activeValue, sustainableValue, voucher, availability, deliveryPrice, international, reviewsInfo, originValue, flags);
   }

   @Override
   public void toJson(JsonWriter writer, Item value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Writes all 25 keys in the same order as the options table. It uses the JSON names
         // iLikeIt, disliked, status and sustainable rather than the accessor names, so the output
         // reads back through fromJson.
         writer.beginObject();
         writer.name("itemId");
         this.intAdapter.toJson(writer, value_.getItemId());
         writer.name("name");
         this.stringAdapter.toJson(writer, value_.getName());
         writer.name("image");
         this.nullableStringAdapter.toJson(writer, value_.getImage());
         writer.name("description");
         this.nullableStringAdapter.toJson(writer, value_.getDescription());
         writer.name("category");
         this.nullableStringAdapter.toJson(writer, value_.getCategory());
         writer.name("price");
         this.floatAdapter.toJson(writer, value_.getPrice());
         writer.name("priceOld");
         // Nullable values are passed to their adapters as they are. Whether a null shows up as a
         // JSON null or drops the key is left to the adapter and the writer's settings.
         this.nullableFloatAdapter.toJson(writer, value_.getPriceOld());
         writer.name("cpc");
         this.floatAdapter.toJson(writer, value_.getCpc());
         writer.name("images");
         this.listOfStringAdapter.toJson(writer, value_.getImages());
         writer.name("urls");
         this.itemUrlsAdapter.toJson(writer, value_.getUrls());
         writer.name("brand");
         this.itemBrandAdapter.toJson(writer, value_.getBrand());
         writer.name("shop");
         this.itemShopAdapter.toJson(writer, value_.getShop());
         writer.name("labels");
         this.listOfStringAdapter.toJson(writer, value_.getLabels());
         writer.name("sizes");
         this.listOfItemSizeAdapter.toJson(writer, value_.getSizes());
         writer.name("iLikeIt");
         this.booleanAdapter.toJson(writer, value_.isLiked());
         writer.name("disliked");
         this.booleanAdapter.toJson(writer, value_.isDisliked());
         writer.name("status");
         this.booleanAdapter.toJson(writer, value_.isActive());
         writer.name("sustainable");
         this.booleanAdapter.toJson(writer, value_.isSustainable());
         writer.name("voucher");
         this.nullableVoucherAdapter.toJson(writer, value_.getVoucher());
         writer.name("availability");
         this.nullableStringAdapter.toJson(writer, value_.getAvailability());
         writer.name("deliveryPrice");
         this.nullableItemDeliveryPriceAdapter.toJson(writer, value_.getDeliveryPrice());
         writer.name("international");
         this.nullableItemInternationalInfoAdapter.toJson(writer, value_.getInternational());
         writer.name("reviewsInfo");
         this.nullableItemReviewsInfoAdapter.toJson(writer, value_.getReviewsInfo());
         writer.name("origin");
         this.intAdapter.toJson(writer, value_.getOrigin());
         writer.name("flags");
         this.nullableStringAdapter.toJson(writer, value_.getFlags());
         // The object is closed only after every key has been written. An exception thrown by a
         // delegate adapter part-way through leaves the writer inside an unfinished object.
         writer.endObject();
      }
   }
}
