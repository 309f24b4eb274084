/*
 * Moshi-parsed filter option in which every field but id has a default used when the JSON omits
 * it. It writes itself to a Parcel in the order id, name, itemCount, colors. ActiveFilterGroup
 * nests these records in its own parcel stream, so each read must consume exactly what the
 * matching write produced.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
   val id: String,
   val name: String? = null,
   val itemCount: Int = 0,
   val colors: List<Long>? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeInt(itemCount)
    // A 0/1 flag comes before the list so that null and an empty list stay distinct after the
    // round trip. For example, two colors write 1, then 2, then the two longs.
    if (colors == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(colors.size)
      colors.forEach { dest.writeLong(it) }
    }
  }

  companion object CREATOR : Parcelable.Creator<Filter> {
    override fun createFromParcel(parcel: Parcel): Filter {
      return Filter(
        id = parcel.readString()!!,
        name = parcel.readString(),
        itemCount = parcel.readInt(),
        colors = parcel.run {
          // A flag of 0 means colors were null and no count follows, so nothing more is read for
          // this field.
          if (readInt() == 0) {
            null
          } else {
            val colorsCount = readInt()
            (0 until colorsCount).map { readLong() }
          }
        }
      )
    }

    override fun newArray(size: Int): Array<Filter?> {
      return arrayOfNulls(size)
    }
  }
}
