package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

/**
 * A corner of a detected bound, as fractions (0 to 1) of the uploaded image's width and height
 * (VeldeNixBoundTransformation crops the image by them).
 */
@JsonClass(generateAdapter = true)
data class VeldeNixBoundCoordinates(
    val x: Double,
    val y: Double
)
