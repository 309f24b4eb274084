/*
 * Holds a brand reference with an optional numeric tag, a name and a logo, parsed from JSON by
 * Moshi and passed through Parcels. tagId uses an int marker because Parcel has no nullable int.
 * name and logo go through writeString, which encodes null itself.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemBrand(
    val tagId: Int?,
    val name: String?,
    val logo: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A present tagId writes two ints, e.g. 7 gives 1 then 7, while null writes only 0.
        parcel.writeInt(if (tagId == null) 0 else 1)
        if (tagId != null) {
            parcel.writeInt(tagId)
        }
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ItemBrand> = object : Parcelable.Creator<ItemBrand> {

            override fun createFromParcel(parcel: Parcel): ItemBrand {
                val hasTagId = parcel.readInt() != 0
                // The value is read only when the marker is nonzero, which keeps the following
                // string reads aligned with what writeToParcel wrote.
                val tagId = if (!hasTagId) null else parcel.readInt()
                val name = parcel.readString()
                val logo = parcel.readString()

                return ItemBrand(tagId, name, logo)
            }

            override fun newArray(size: Int): Array<ItemBrand?> {
                return arrayOfNulls(size)
            }
        }
    }
}
