/*
 * Moshi-parsed wrapper that reads the JSON items array into filters.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductFilterResponse(
    @Json(name = "items") val filters: List<Filter>
)
