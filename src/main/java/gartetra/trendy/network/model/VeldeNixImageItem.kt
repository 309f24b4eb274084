/*
 * One image entry, pairing a numeric id with its URL, parsed by Moshi.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VeldeNixImageItem(val imageId: Long, val imageUrl: String)
