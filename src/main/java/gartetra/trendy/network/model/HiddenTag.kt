/*
 * Holds a tag's id, name and seoId and makes it Parcelable; writeToParcel and createFromParcel
 * must keep the same int, string, string order, or each field is read from the wrong position.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable

data class HiddenTag(
        val tagId: Int,
        val name: String,
        val seoId: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tagId)
        out.writeString(name)
        out.writeString(seoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HiddenTag> {
        override fun createFromParcel(parcel: Parcel): HiddenTag {
            return HiddenTag(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<HiddenTag?> {
            return arrayOfNulls(size)
        }
    }


}
