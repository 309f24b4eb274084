/*
 * Moshi-parsed homepage payload: a flag for recent-first ordering plus two optional image lists.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VeldeNixHomepageResponse(
    val showRecentOnTop: Boolean,
    val explore: List<VeldeNixImageItem>?,
    val recent: List<VeldeNixImageItem>?
)
