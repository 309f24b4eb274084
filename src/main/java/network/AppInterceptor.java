package network;

import app.session.AuthPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs API requests with the stored access token ({@code Authorization: Bearer <token>});
 * without a token they go out unsigned.
 */
public final class AppInterceptor implements Interceptor {

    private final AuthPreferences authPreferences;

    public AppInterceptor(AuthPreferences authPreferences) {
        this.authPreferences = authPreferences;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = authPreferences.getAccessToken();
        if (token == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
