/*
 * Request body; Moshi sends syncToken under the JSON key synchronization_token.
 */
package gartetra.trendy.network.request

import com.squareup.moshi.Json

class FacebookConnectRequest(
        val token: String,
        val visitorId: String,

        @Json(name = "synchronization_token")
        val syncToken: String?
)
