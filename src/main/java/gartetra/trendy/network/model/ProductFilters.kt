/*
 * Holds a Moshi-parsed filter result and copies it into and out of a Parcel by hand. writeToParcel
 * and Creator.createFromParcel must keep the same field order: filterGroups, total, activeFilters,
 * popularSizes. Each nullable list is preceded by a 0/1 flag, while activeFilters has only its
 * size and elements. Element encoding is delegated to FilterGroup, ActiveFilterGroup and Filter.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductFilters(
    val filterGroups: List<FilterGroup>?,
    @Json(name = "totalCount") val total: Long,
    val activeFilters: List<ActiveFilterGroup>,
    val popularSizes: List<Filter>?
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductFilters> = Creator()
    }

    class Creator : Parcelable.Creator<ProductFilters> {

        override fun createFromParcel(parcel: Parcel): ProductFilters {
            // A 0 flag means null with no size following, so the size is read only after a 1 flag;
            // for example, 1, 2 and then two groups rebuild a two-element list.
            val filterGroups = if (parcel.readInt() == 0) {
                null
            } else {
                // MutableList runs the initializer once per index in order, so elements are read
                // one after another from the parcel.
                MutableList(parcel.readInt()) {
                    FilterGroup.CREATOR.createFromParcel(parcel)
                }
            }

            val total = parcel.readLong()

            val activeFilters = MutableList(parcel.readInt()) {
                ActiveFilterGroup.CREATOR.createFromParcel(parcel)
            }

            val popularSizes = if (parcel.readInt() == 0) {
                null
            } else {
                MutableList(parcel.readInt()) {
                    Filter.CREATOR.createFromParcel(parcel)
                }
            }

            return ProductFilters(filterGroups, total, activeFilters, popularSizes)
        }

        override fun newArray(size: Int): Array<ProductFilters?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the 0 flag is written for null, which matches the reader skipping the size.
        if (filterGroups == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(filterGroups.size)
            filterGroups.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        dest.writeLong(total)

        dest.writeInt(activeFilters.size)
        activeFilters.forEach {
            it.writeToParcel(dest, flags)
        }

        if (popularSizes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(popularSizes.size)
            popularSizes.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }
}
