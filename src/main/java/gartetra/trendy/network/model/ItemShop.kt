/*
 * Describes a shop, with nullable tag, language, currency, return policy and delivery fields,
 * parsed from JSON by Moshi and carried as a Parcelable. Nullable ints are written as a presence
 * flag followed by the value, so the reader knows whether a second int follows. Two derived flags
 * classify the shop from reviewStatus.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemShop(
    val tagId: Int?,
    val name: String,
    val languageName: String?,
    val currency: String?,
    val returnPolicy: String?,
    val deliveryInDays: Int?,
    val reviewStatus: Int
) : Parcelable {
    /**
     * Each nullable int uses the flag layout from writeToParcel. For tagId = 5, writeToParcel
     * writes 1 then 5, so readInt() == 1 leads to reading 5. For null, only 0 is written, and the
     * second readInt is skipped.
     */
    constructor(parcel: Parcel) : this(
        tagId = if (parcel.readInt() == 0) null else parcel.readInt(),
        name = parcel.readString()!!,
        languageName = parcel.readString(),
        currency = parcel.readString(),
        returnPolicy = parcel.readString(),
        deliveryInDays = if (parcel.readInt() == 0) null else parcel.readInt(),
        reviewStatus = parcel.readInt()
    )

    /**
     * Only reviewStatus 1 gives true. Because 1 and 2 are exclusive, isTopShop and isVerifiedShop
     * are never both true, and any other status makes both false.
     */
    val isTopShop: Boolean
        get() = reviewStatus == 1

    val isVerifiedShop: Boolean
        get() = reviewStatus == 2

    /**
     * The field order and flag ints here must match the secondary constructor exactly, or every
     * later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tagId != null) {
            parcel.writeInt(1)
            parcel.writeInt(tagId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(languageName)
        parcel.writeString(currency)
        parcel.writeString(returnPolicy)
        if (deliveryInDays != null) {
            parcel.writeInt(1)
            parcel.writeInt(deliveryInDays)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(reviewStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemShop> {
        override fun createFromParcel(parcel: Parcel): ItemShop {
            return ItemShop(parcel)
        }

        override fun newArray(size: Int): Array<ItemShop?> {
            return arrayOfNulls(size)
        }
    }
}
