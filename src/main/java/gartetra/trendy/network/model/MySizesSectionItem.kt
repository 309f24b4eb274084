/*
 * Moshi-parsed JSON item with a required id and an optional name.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MySizesSectionItem(
    val id: String,
    val name: String?
)
