/*
 * One size by seoId and name; being Parcelable lets SizeSystem parcel its activeSizes list.
 */
package gartetra.trendy.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class SizeSystemSize(val seoId: String, val name: String): Parcelable
