/*
 * Body for registering a push token; deviceType defaults to "android" when it is not supplied or
 * is absent from the JSON.
 */
package gartetra.trendy.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsRegisterRequest(
    @Json(name = "appId") val appId: String,
    @Json(name = "pushToken") val pushToken: String,
    @Json(name = "deviceType") val deviceType: String = "android"
)
