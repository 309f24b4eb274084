/*
 * Moshi-parsed JSON record pairing a numeric segment id with a name.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandSegment(
    val segmentId: Int,
    val name: String
)
