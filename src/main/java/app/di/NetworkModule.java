package app.di;

import android.content.Context;

import app.res.MessageType;

import api.ApiConfig;
import api.ApiService;
import api.TokenAuthenticator;

import interceptor.AppInterceptor;
import interceptor.HostnameInterceptor;

import com.squareup.moshi.Moshi;

import d6.z_2;

import t6.F_2;

/**
 * Holds the network providers as a single shared instance; the wrapper modules call it through
 * INSTANCE.
 */
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public final q6.a_2 provideLoggingInterceptor() {
        q6.a_2 loggingInterceptor = new q6.a_2(null, 1, null);
        // The level is set to NONE, so nothing is changed by this interceptor until this line
        // changes.
        loggingInterceptor.c(q6.a_2.a_3.NONE);
        return loggingInterceptor;
    }

    public final z_2 provideOkHttpClient(
            AppInterceptor appInterceptor,
            TokenAuthenticator authenticator,
            HostnameInterceptor hostnameInterceptor,
            q6.a_2 loggingInterceptor
    ) {
        // The hostname interceptor is added before the app interceptor; keep this order when
        // adding more.
        return new z_2.a_2()
                .b(authenticator)
                .a(hostnameInterceptor)
                .a(appInterceptor)
                .c();
    }

    public final F_2 provideRetrofit(
            Context context,
            z_2 client,
            Moshi moshi
    ) {
        // The base URL comes from the baseUrl string resource and passes through
        // ApiConfig.buildUrl before use.
        return new F_2.b_2()
                .e(client)
                .a(u6.a_2.f(moshi).h())
                .b(ApiConfig.INSTANCE.buildUrl(context.getString(MessageType.baseUrl)))
                .c();
    }

    public final ApiService provideApi(F_2 retrofit) {
        return retrofit.b(ApiService.class);
    }
}
