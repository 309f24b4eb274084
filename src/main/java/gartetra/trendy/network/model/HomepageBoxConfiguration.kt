/*
 * Moshi-read pair of a homepage box id and an integer type, taken from same-named JSON keys.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageBoxConfiguration(
    @Json(name = "id") val id: Int,
    @Json(name = "type") val type: Int
)
