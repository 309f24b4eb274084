package gartetra.trendy.network.request

import s7.c_2

/**
 * token and visitorId are required; only syncToken may be null.
 */
class FacebookConnectRequest(
        val token: String,
        val visitorId: String,

        @c_2("synchronization_token")
        val syncToken: String?
)
