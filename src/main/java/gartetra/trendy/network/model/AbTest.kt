/*
 * Moshi-parsed JSON record naming an AbTest, with an optional dimension and exactly one variant.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbTest(
   val id: Int,
   val name: String,
   val dimension: String?,
   val variant: AbTestVariant
)
