/*
 * Holds one product as parsed from JSON by a Moshi-generated adapter and flattens it into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel form one wire format: every
 * value is written and read in the same fixed order, with nothing in the parcel naming the fields.
 * Each nullable non-string value is preceded by an int marker (0 for null, 1 for present), and the
 * sizes list is preceded by its length. Nested objects write themselves inline, and their own
 * CREATORs read them back at the matching position. salePercentage is derived on each access and
 * never stored.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class Item(
    val itemId: Int,
    val name: String,
    val image: String?,
    val description: String?,
    val category: String?,
    val price: Float,
    val priceOld: Float?,
    val cpc: Float,
    val images: List<String>,
    val urls: ItemUrls,
    val brand: ItemBrand,
    val shop: ItemShop,
    val labels: List<String>,
    val sizes: List<ItemSize>,
    @Json(name = "iLikeIt")
    var isLiked: Boolean,
    @Json(name = "disliked")
    var isDisliked: Boolean,
    @Json(name = "status")
    val isActive: Boolean,
    @Json(name = "sustainable")
    val isSustainable: Boolean,
    val voucher: Voucher?,
    val availability: String?,
    val deliveryPrice: ItemDeliveryPrice?,
    val international: ItemInternationalInfo?,
    val reviewsInfo: ItemReviewsInfo?,
    val origin: Int,
    val flags: String?
) : Parcelable {

    /**
     * Returns the discount as a whole percent, e.g. price 60 with priceOld 80 gives 100 * (1 -
     * 0.75) = 25, and price 20 with priceOld 30 gives 33.33, rounded to 33; it returns null when
     * there is no old price or the old price is not above the current one, so it never yields zero
     * or a negative discount.
     */
    val salePercentage: Int?
        get() {
            if (priceOld != null && priceOld > price) {
                return (100 * (1 - price / priceOld)).roundToInt()
            }
            return null
        }

    /**
     * Any field added, removed or reordered here must change the same way in createFromParcel, or
     * every later read is shifted and misreads the rest of the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeFloat(price)
        // Parcel has no nullable float, so an int marker tells the reader whether a float follows.
        if (priceOld == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(priceOld)
        }
        parcel.writeFloat(cpc)
        parcel.writeStringList(images)
        // These nested objects are written inline rather than via writeParcelable, so the reader
        // must call each type's CREATOR directly, in this same order.
        urls.writeToParcel(parcel, flags)
        brand.writeToParcel(parcel, flags)
        shop.writeToParcel(parcel, flags)
        parcel.writeStringList(labels)
        // The count comes first so the reader knows how many ItemSize records to read; an empty
        // list writes only the 0.
        parcel.writeInt(sizes.size)
        for (s in sizes) {
            s.writeToParcel(parcel, flags)
        }
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeInt(if (isDisliked) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isSustainable) 1 else 0)
        if (voucher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            voucher.writeToParcel(parcel, flags)
        }
        parcel.writeString(availability)
        if (deliveryPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPrice.writeToParcel(parcel, flags)
        }
        if (international == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            international.writeToParcel(parcel, flags)
        }
        val reviewsInfo = this.reviewsInfo
        if (reviewsInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewsInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(origin)
        // this is required because the Int parameter named flags shadows the flags property here.
        parcel.writeString(this.flags)
    }

    /**
     * Returns 0 because the written contents contain no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {

            override fun createFromParcel(parcel: Parcel): Item {
                val itemId = parcel.readInt()
                // name is never null when written, so the assertion only fails if the parcel is
                // out of step with writeToParcel.
                val name = parcel.readString()!!
                val image = parcel.readString()
                val description = parcel.readString()
                val category = parcel.readString()
                val price = parcel.readFloat()
                val priceOld: Float?
                val priceOldNull = parcel.readInt()
                priceOld = if (priceOldNull == 0) null else parcel.readFloat()
                val cpc = parcel.readFloat()
                // Matches writeStringList; images and labels are non-null lists, hence the
                // assertion.
                val images = parcel.createStringArrayList()!!
                val urls = ItemUrls.CREATOR.createFromParcel(parcel)
                val brand = ItemBrand.CREATOR.createFromParcel(parcel)
                val shop = ItemShop.CREATOR.createFromParcel(parcel)
                val labels = parcel.createStringArrayList()!!
                val sizesCount = parcel.readInt()
                // The count sizes the list up front; when it is 0 the loop does not run and the
                // list stays empty.
                val sizes = ArrayList<ItemSize>(sizesCount)
                for (i in 0 until sizesCount) {
                    sizes.add(ItemSize.CREATOR.createFromParcel(parcel))
                }
                // Any nonzero int counts as true.
                val isLiked = parcel.readInt() != 0
                val isDisliked = parcel.readInt() != 0
                val isActive = parcel.readInt() != 0
                val isSustainable = parcel.readInt() != 0

                val voucher: Voucher?
                val voucherNull = parcel.readInt()
                voucher = if (voucherNull == 0) null else Voucher.CREATOR.createFromParcel(parcel)

                // availability and flags need no marker because writeString and readString carry
                // null themselves.
                val availability = parcel.readString()

                val deliveryPrice: ItemDeliveryPrice?
                val deliveryPriceNull = parcel.readInt()
                deliveryPrice = if (deliveryPriceNull == 0) {
                    null
                } else {
                    ItemDeliveryPrice.CREATOR.createFromParcel(parcel)
                }

                val international: ItemInternationalInfo?
                val internationalNull = parcel.readInt()
                international = if (internationalNull == 0) {
                    null
                } else {
                    ItemInternationalInfo.CREATOR.createFromParcel(parcel)
                }

                val reviewsInfo: ItemReviewsInfo?
                val reviewsInfoNull = parcel.readInt()
                reviewsInfo = if (reviewsInfoNull == 0) {
                    null
                } else {
                    ItemReviewsInfo.CREATOR.createFromParcel(parcel)
                }

                val origin = parcel.readInt()
                val flags = parcel.readString()

                return Item(
                    itemId,
                    name,
                    image,
                    description,
                    category,
                    price,
                    priceOld,
                    cpc,
                    images,
                    urls,
                    brand,
                    shop,
                    labels,
                    sizes,
                    isLiked,
                    isDisliked,
                    isActive,
                    isSustainable,
                    voucher,
                    availability,
                    deliveryPrice,
                    international,
                    reviewsInfo,
                    origin,
                    flags
                )
            }

            // Lets the framework allocate typed arrays of Item, with every slot starting as null.
            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }
}
