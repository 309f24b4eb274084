/*
 * Holds a current and an older price as nullable strings, built from JSON by a Moshi-generated
 * adapter and passed between Android components as a Parcelable. Writing and reading must keep the
 * same field order: price first, then priceOld.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemInternationalInfo(
    val price: String?,
    val priceOld: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, and a null written for either price comes back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        parcel.writeString(priceOld)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemInternationalInfo> {
        override fun createFromParcel(parcel: Parcel): ItemInternationalInfo {
            return ItemInternationalInfo(parcel)
        }

        override fun newArray(size: Int): Array<ItemInternationalInfo?> {
            return arrayOfNulls(size)
        }
    }
}
