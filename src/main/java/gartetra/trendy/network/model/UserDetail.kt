/*
 * Moshi model of a user profile where only userId and created are required; the rest default to
 * null.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetail(
    val userId: Int,
    val created: String,
    val name: String? = null,
    val initials: String? = null,
    val avatar: String? = null,
    val cover: String? = null,
    val gender: String? = null
)
