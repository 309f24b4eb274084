/*
 * Holds a delivery cost made of an amount and a type string, parsed from JSON by Moshi and written
 * to Parcels as a float followed by a string. The type is non-null in both directions.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDeliveryPrice(
    val price: Float,
    val type: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(price)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * The known type values; TYPE_EQUAL is private, so it is visible only inside
         * ItemDeliveryPrice.
         */
        const val TYPE_FREE = "free"
        const val TYPE_FROM = "from"
        private const val TYPE_EQUAL = "equal"
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemDeliveryPrice> {

            override fun createFromParcel(parcel: Parcel): ItemDeliveryPrice {
                // Kotlin evaluates arguments left to right, so the float is read before the
                // string, matching writeToParcel; the assertion holds because type is never
                // written as null.
                return ItemDeliveryPrice(parcel.readFloat(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ItemDeliveryPrice?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * SOURCE retention keeps this member-less annotation out of compiled class files.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
