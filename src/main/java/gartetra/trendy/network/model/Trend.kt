/*
 * Moshi model of one trend tile; title and subtitle may be null, other fields are required.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trend(val id: Int,
                 val image: String,
                 val deeplink: String,
                 val title: String?,
                 val subtitle: String?)
