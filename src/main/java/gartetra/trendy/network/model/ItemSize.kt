/*
 * A size option with its value, an active flag and an optional link, parsed by Moshi and carried
 * as a Parcelable. The boolean is stored as an int in the parcel.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemSize(
    val value: String,
    val active: Boolean,
    val link: String?
) : Parcelable {
    /**
     * The active flag is read as any non-zero int, which matches the 1 or 0 that writeToParcel
     * writes.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0, parcel.readString())

    /**
     * Overrides the data-class form so that string conversion gives only the size value, for
     * example "M", without the other fields.
     */
    override fun toString(): String {
        return value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemSize> {
        override fun createFromParcel(parcel: Parcel): ItemSize {
            return ItemSize(parcel)
        }

        override fun newArray(size: Int): Array<ItemSize?> {
            return arrayOfNulls(size)
        }
    }
}
