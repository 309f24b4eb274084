/*
 * Moshi-parsed filter category that writes itself to a Parcel field by field and is rebuilt from
 * the same sequence through CREATOR. The fields go out as id, name, itemCount, a 0/1 int for
 * hasChildren, and then an optional set of filter strings. Both sides must keep that order,
 * because each read depends on the one before it.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterCategory(
    val id: Int,
    val name: String,
    val itemCount: Int,
    val hasChildren: Boolean,
    val filters: Set<String>?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
    dest.writeString(name)
    dest.writeInt(itemCount)
    // The boolean travels as 1 or 0, and on reading any nonzero int counts as true.
    dest.writeInt(if (hasChildren) 1 else 0)
    // Null is written as a lone 0 with no count after it. An empty set writes 1 and then 0.
    if (filters == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(filters.size)

      filters.forEach { filter ->
        dest.writeString(filter)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<FilterCategory> {
    override fun createFromParcel(parcel: Parcel): FilterCategory {
      return FilterCategory(
          id = parcel.readInt(),
          name = parcel.readString()!!,
          itemCount = parcel.readInt(),
          hasChildren = parcel.readInt() != 0,
          filters = if (parcel.readInt() == 0) {
            null
          } else {
            val filtersSize = parcel.readInt()
            // The LinkedHashSet is sized to the count and keeps the strings in the order they were
            // written.
            LinkedHashSet<String>(filtersSize).apply {
              repeat(filtersSize) {
                add(parcel.readString()!!)
              }
            }
          }
      )
    }

    override fun newArray(size: Int): Array<FilterCategory?> {
      return arrayOfNulls(size)
    }
  }
}
