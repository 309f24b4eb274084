/*
 * Moshi-parsed notification; isRead is its only var, so it can change after parsing.
 */
package gartetra.trendy.network.model

import androidx.annotation.IntDef
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    val id: Int,
    @Type val type: Int,
    val created: String,
    val deeplink: String,
    val detail: NotificationDetail,
    var isRead: Boolean
) {

    /**
     * Lint-only check that limits type to the three constants below; source retention means parsed
     * JSON can still hold any Int.
     */
    @IntDef(TYPE_PRODUCT_DISCOUNTED, TYPE_PRODUCT_WATCHDOG, TYPE_COMMON)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    companion object {
        const val TYPE_PRODUCT_DISCOUNTED = 1
        const val TYPE_PRODUCT_WATCHDOG = 2
        const val TYPE_COMMON = 3
    }
}
