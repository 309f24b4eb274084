/*
 * Moshi-parsed group of filters for one tag type that can also be carried in a Parcel by
 * hand-written code. writeToParcel emits the tag type, the filter count, and then each Filter
 * through Filter's own writeToParcel. CREATOR reads that same sequence back in the same order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveFilterGroup(
   val tagType: Int,
   val filters: List<Filter>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(tagType)
    // The count tells createFromParcel how many Filter records follow. For example, two filters
    // write 2 and then two records.
    dest.writeInt(filters.size)
    for (i in 0 until filters.size) {
      filters[i].writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<ActiveFilterGroup> {
    override fun createFromParcel(parcel: Parcel): ActiveFilterGroup {
      val tagType = parcel.readInt()
      val filtersCount = parcel.readInt()
      val filters = mutableListOf<Filter>()
      (0 until filtersCount).forEach {
        filters.add(Filter.CREATOR.createFromParcel(parcel))
      }
      return ActiveFilterGroup(tagType, filters)
    }

    override fun newArray(size: Int): Array<ActiveFilterGroup?> {
      return arrayOfNulls(size)
    }
  }
}
