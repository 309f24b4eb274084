/*
 * Moshi-parsed brand whose name and logo may both be null.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDetailBrand(
    val name: String?,
    val logo: String?
)
