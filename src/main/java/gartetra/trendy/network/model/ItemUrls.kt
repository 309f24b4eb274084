/*
 * Holds two required URL strings, an app-side one and a shop one, parsed by Moshi and carried as a
 * Parcelable in declaration order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemUrls(
    val gartetra: String,
    val shop: String
) : Parcelable {
    /**
     * Both reads use a non-null assertion, which matches writeToParcel because it always writes
     * the two non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gartetra)
        parcel.writeString(shop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemUrls> {
        override fun createFromParcel(parcel: Parcel): ItemUrls {
            return ItemUrls(parcel)
        }

        override fun newArray(size: Int): Array<ItemUrls?> {
            return arrayOfNulls(size)
        }
    }
}
