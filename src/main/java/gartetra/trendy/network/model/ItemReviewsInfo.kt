/*
 * Holds a review subject plus percentage and count figures, parsed from JSON through Moshi and
 * carried as a Parcelable. The parcel layout is one string followed by four ints, and the
 * constructor and writeToParcel must both follow the declared field order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemReviewsInfo(
    val subject: String,
    val eshopPercentage: Int,
    val brandCategoryPositivePercentage: Int,
    val brandCategoryPositiveCount: Int,
    val brandCategoryNegativeCount: Int
) : Parcelable {
    /**
     * The non-null assertion on subject relies on writeToParcel having written a non-null string.
     * Swapping any two readInt calls would silently swap values, because all four are plain ints
     * with no markers.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subject)
        parcel.writeInt(eshopPercentage)
        parcel.writeInt(brandCategoryPositivePercentage)
        parcel.writeInt(brandCategoryPositiveCount)
        parcel.writeInt(brandCategoryNegativeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemReviewsInfo> {
        override fun createFromParcel(parcel: Parcel): ItemReviewsInfo {
            return ItemReviewsInfo(parcel)
        }

        override fun newArray(size: Int): Array<ItemReviewsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
