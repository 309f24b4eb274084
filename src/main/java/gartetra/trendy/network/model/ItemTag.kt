/*
 * A titled group of string tags with an optional category id, parsed by Moshi and carried as a
 * Parcelable. categoryId uses a presence flag, and tags are written as a count followed by that
 * many strings, which the constructor reads back in the same order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemTag(
    val title: String,
    val categoryId: Int?,
    val tags: Set<String>
) : Parcelable {
    /**
     * The categoryId flag is read before its value, and the tag count is read before the strings.
     * An empty set writes count 0, so repeat runs zero times and the result is an empty set.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        categoryId = if (parcel.readInt() != 0) parcel.readInt() else null,
        tags = mutableSetOf<String>().also {
            repeat(parcel.readInt()) { _ ->
                it += parcel.readString()!!
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The elvis branch runs only when categoryId is null, because the let block ends with
        // writeInt, which returns Unit and not null.
        categoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(tags.count())
        tags.forEach {
            parcel.writeString(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemTag> {
        override fun createFromParcel(parcel: Parcel): ItemTag {
            return ItemTag(parcel)
        }

        override fun newArray(size: Int): Array<ItemTag?> {
            return arrayOfNulls(size)
        }
    }
}
