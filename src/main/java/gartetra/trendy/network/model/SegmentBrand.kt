/*
 * Brand seoId and name, parsed from JSON by Moshi's generated adapter.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SegmentBrand(val seoId: String, val name: String)
