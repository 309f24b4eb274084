/*
 * OAuth token request body serialized by Moshi; three properties map to snake_case JSON keys, and
 * the optional ones default to null.
 */
package gartetra.trendy.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OauthRequest(
    @Json(name = "grant_type")
    val grantType: String,
    val visitorId: String,
    @Json(name = "synchronization_token")
    val syncToken: String? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    val username: String? = null,
    val password: String? = null
) {
    /**
     * Expected values for grantType; the String type itself accepts any value.
     */
    companion object {
        const val GRANT_TYPE_CREDENTIALS = "client_credentials"
        const val GRANT_TYPE_PASSWORD = "password"
        const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
