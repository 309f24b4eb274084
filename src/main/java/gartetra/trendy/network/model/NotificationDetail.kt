/*
 * Moshi-parsed notification payload in which itemId, price and brand are required, and the other
 * fields may be null or absent.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDetail(
    val itemId: Int,
    val price: Float,
    val brand: NotificationDetailBrand,
    val name: String?,
    val priceOld: Float?,
    val image: String?,
    val category: String?
)
