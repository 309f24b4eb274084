/*
 * Moshi model of a notification count that defaults to 0 when the key is missing.
 */
package gartetra.trendy.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNewItems (@Json(name = "notifications") val notifications: Int = 0) {
    /**
     * Returns true only for a positive count.
     */
    fun hasNewer(): Boolean {
        return notifications > 0
    }
}
