/*
 * Holds a category's id, name, item count and child flag and makes it Parcelable: writeToParcel
 * writes the four fields in a fixed order, and createFromParcel must read them back in that same
 * order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable

data class Category(
        val id: Int,
        val name: String,
        val itemCount: Int,
        val hasChildren: Boolean
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(itemCount)
        // The Boolean is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (hasChildren) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

}
