/*
 * Moshi-parsed, named group of filter sections for one tag type, written to a Parcel by hand as
 * tag type, name, section count, and then each FilterSection. On reading, sections are rebuilt
 * through the creator that kotlinx.parcelize's parcelableCreator finds for FilterSection.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FilterGroup(
   val tagType: Int,
   val name: String,
   val sections: List<FilterSection>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(tagType)
    dest.writeString(name)

    // The count tells createFromParcel how many sections to read. For example, three sections
    // write 3 and then three section records.
    dest.writeInt(sections.size)
    for (i in 0 until sections.size) {
      sections[i].writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<FilterGroup> {
    override fun createFromParcel(parcel: Parcel): FilterGroup {
      val tagType = parcel.readInt()
      val name = parcel.readString()!!
      val sectionCount = parcel.readInt()
      val sections = mutableListOf<FilterSection>()
      (0 until sectionCount).forEach {
        // Each section must read exactly the data its writeToParcel produced; otherwise every
        // later read from this parcel is misaligned.
        sections.add(
           parcelableCreator<FilterSection>().createFromParcel(
              parcel
           )
        )
      }
      return FilterGroup(tagType, name, sections)
    }

    override fun newArray(size: Int): Array<FilterGroup?> {
      return arrayOfNulls(size)
    }
  }
}
