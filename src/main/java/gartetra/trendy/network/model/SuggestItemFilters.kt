/*
 * Moshi model of suggestion filters; a missing field parses as null.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestItemFilters(
    val category: Int?,
    val tags: List<String>?
)
