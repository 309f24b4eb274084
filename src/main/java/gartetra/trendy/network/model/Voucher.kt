/*
 * Voucher details decoded from JSON by Moshi and passed between Android components as a
 * Parcelable; the write and read sides must keep the same field order.
 */
package gartetra.trendy.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter =true)
data class Voucher(
    val code: String?,
    val description: String?,
    val discount: String?,
    val totalPrice: Float
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(discount)
        parcel.writeFloat(totalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Voucher> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; readString may yield null,
         * which the nullable fields accept.
         */
        override fun createFromParcel(parcel: Parcel): Voucher {
            return Voucher(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat())
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }
}
