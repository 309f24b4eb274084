/*
 * Moshi-serialized reference to an item, with an origin code and optional flags, that also travels
 * between Android components as a Parcelable. The JSON keys are single letters set through @Json.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackingObject(
        @Json(name = "i") val itemId: Int,
        @Json(name = "o") val origin: Int,
        @Json(name = "f") val flags: String? = null
    ) : Parcelable {

    /**
     * Source-only retention means this annotation is not kept in compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Origin

    companion object {
        const val ORIGIN_DEEPLINK = 48
        const val ORIGIN_CATEGORY = 49
        const val ORIGIN_VISUAL_SEARCH = 150
        const val ORIGIN_HOMEPAGE_FEED = 52
        const val ORIGIN_SIMILAR_PRODUCTS = 44
        const val ORIGIN_LIKED_PRODUCTS_LIST = 47
        const val ORIGIN_SIMILAR_AFTER_CLICK = 51

        @JvmField
        val CREATOR: Parcelable.Creator<TrackingObject> = object : Parcelable.Creator<TrackingObject> {
            // Fields are read in the same order writeToParcel writes them, so changing one order
            // without the other corrupts the object.
            override fun createFromParcel(source: Parcel): TrackingObject = TrackingObject(
                source.readInt(),
                source.readInt(),
                source.readString()
            )

            override fun newArray(size: Int): Array<TrackingObject?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemId)
        dest.writeInt(origin)
        // this.flags is needed because the flags parameter shadows the property.
        dest.writeString(this.flags)
    }
}
