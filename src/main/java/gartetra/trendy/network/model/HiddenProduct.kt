/*
 * Moshi-parsed, Parcelable hidden product where itemId and name are required, and image, brand and
 * provider may be null.
 */
package gartetra.trendy.network.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HiddenProduct(
    val itemId: Int,
    val name: String,
    val imageUrl: String?,
    val brandName: String?,
    val providerName: String?
) : Parcelable
