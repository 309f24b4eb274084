/*
 * Moshi-parsed JSON response with a total count and a list of FilterCategory entries; nothing here
 * ties the two together.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryListResponse(
    val totalCount: Int,
    val categories: List<FilterCategory>
)
