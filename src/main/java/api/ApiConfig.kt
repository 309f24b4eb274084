package api

import android.os.Build
import gartetra.trendy.BuildConfig

/**
 * Turns the `baseUrl` / `apiDomain` settings into the API's base URL and names the app to servers.
 */
object ApiConfig {

    /**
     * A bare domain gets https; the result always ends with "/", as Retrofit's base URL must.
     * For example "api.example.com" gives "https://api.example.com/" and
     * "http://127.0.0.1:18080" gives "http://127.0.0.1:18080/".
     */
    fun buildUrl(domain: String): String {
        val url = if (domain.contains("://")) domain.trim() else "https://${domain.trim()}"
        return if (url.endsWith("/")) url else "$url/"
    }

    /** For example "Trendy/3.1.7 (Android 15; Google Pixel 8)". */
    val userAgent: String
        get() = "Trendy/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
