package gartetra.trendy.lib;

import api.ApiConfig;

import http.HttpResponse;
import http.RequestInterceptor;

import java.io.IOException;

/**
 * Interceptor which sets the "User-Agent" header on every request it sees. It is added to the
 * image loading client by {@link CustomGlideModule}.
 */
public final class UserAgentInterceptor implements RequestInterceptor {

    @Override
    public final HttpResponse intercept(RequestInterceptor.Chain chain) throws IOException {
        // The user agent is read from ApiConfig on every request, so a changed value applies to
        // the next image request.
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", ApiConfig.INSTANCE.getUserAgent())
                .build());
    }
}
