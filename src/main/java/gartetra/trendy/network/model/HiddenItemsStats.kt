/*
 * Moshi-parsed count of hidden products; a missing count fails parsing.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HiddenItemsStats(
    val products: Int
)
