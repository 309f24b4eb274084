package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

/**
 * A corner of a detected bound, in the uploaded image's coordinates.
 */
@JsonClass(generateAdapter = true)
data class VeldeNixBoundCoordinates(
    val x: Double,
    val y: Double
)
