package gartetra.trendy.lib;

import api.ApiConfig;

import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * Interceptor which sets the "User-Agent" header on every request it sees. It is added to the
 * image loading client by {@link CustomGlideModule}.
 */
public final class UserAgentInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The user agent is read from ApiConfig on every request, so a changed value applies to
        // the next image request.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", ApiConfig.INSTANCE.getUserAgent())
                .build());
    }
}
