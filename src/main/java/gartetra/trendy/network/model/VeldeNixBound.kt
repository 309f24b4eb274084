/*
 * Moshi model of a bounded region on an image, with its corners read from the JSON keys b0 and b1.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VeldeNixBound(
    val boundId: Int,
    val imageUrl: String,
    @Json(name = "b0") val topLeft: VeldeNixBoundCoordinates,
    @Json(name = "b1") val bottomRight: VeldeNixBoundCoordinates
)
