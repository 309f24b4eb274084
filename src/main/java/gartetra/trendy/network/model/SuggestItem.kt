/*
 * Moshi model of one suggestion entry whose filters may be absent; TYPE_SEARCH names a type value.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestItem(
    val label: String,
    val category: String,
    val type: String,
    val filters: SuggestItemFilters?
) {
    companion object {
        const val TYPE_SEARCH = "search"
    }
}
