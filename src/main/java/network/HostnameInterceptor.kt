package network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every API request to the host chosen last (the region's `apiDomain`): scheme, host and
 * port are replaced, the path and query stay. Until [setHost] is called requests go out unchanged.
 */
class HostnameInterceptor : Interceptor {

    @Volatile
    private var host: HttpUrl? = null

    /** [url] is a full base URL such as ApiConfig.buildUrl gives. */
    fun setHost(url: String) {
        host = url.toHttpUrl()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = host ?: return chain.proceed(request)
        val url = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
