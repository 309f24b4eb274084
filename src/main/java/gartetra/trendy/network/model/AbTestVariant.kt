/*
 * Moshi-parsed JSON record holding the id and name of an AbTest variant.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbTestVariant(
   val id: Int,
   val name: String
)
