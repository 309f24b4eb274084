/*
 * A Moshi JSON model made of an optional label and its filter items. It is not Parcelable.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MySizesSection(
    val label: String?,
    val filters: List<MySizesSectionItem>
)
