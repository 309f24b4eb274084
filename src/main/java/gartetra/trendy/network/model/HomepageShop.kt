/*
 * Moshi-parsed homepage shop in which only seoId is required.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageShop(
    val seoId: String,
    val name: String?,
    val logo: String?
)
