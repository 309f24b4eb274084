/*
 * Moshi-parsed token response in which @Json maps snake_case keys to properties; only accessToken
 * is non-null, so JSON without it fails parsing.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthCredentials(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "user_id") val userId: Int?,
    @Json(name = "refresh_token") val refreshToken: String?,
    val avatar: String?,
    val gender: String?,
    val nickname: String?,
    @Json(name = "synchronization_token") val synchronizationToken: String?,
    val initials: String?
)
