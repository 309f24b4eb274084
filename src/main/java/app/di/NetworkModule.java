package app.di;

import android.content.Context;

import app.res.MessageType;

import api.ApiConfig;
import api.ApiService;
import api.TokenAuthenticator;

import interceptor.AppInterceptor;
import interceptor.HostnameInterceptor;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the network providers as a single shared instance; the wrapper modules call it through
 * INSTANCE.
 */
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public final okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor(null, 1, null);
        // The level is set to NONE, so nothing is changed by this interceptor until this line
        // changes.
        loggingInterceptor.c(okhttp3.logging.HttpLoggingInterceptor.a_3.NONE);
        return loggingInterceptor;
    }

    public final OkHttpClient provideOkHttpClient(
            AppInterceptor appInterceptor,
            TokenAuthenticator authenticator,
            HostnameInterceptor hostnameInterceptor,
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor
    ) {
        // The hostname interceptor is added before the app interceptor; keep this order when
        // adding more.
        return new OkHttpClient.a_2()
                .b(authenticator)
                .a(hostnameInterceptor)
                .a(appInterceptor)
                .c();
    }

    public final Retrofit provideRetrofit(
            Context context,
            OkHttpClient client,
            Moshi moshi
    ) {
        // The base URL comes from the baseUrl string resource and passes through
        // ApiConfig.buildUrl before use.
        return new Retrofit.b_2()
                .e(client)
                .a(u6.a_2.f(moshi).h())
                .b(ApiConfig.INSTANCE.buildUrl(context.getString(MessageType.baseUrl)))
                .c();
    }

    public final ApiService provideApi(Retrofit retrofit) {
        return retrofit.b(ApiService.class);
    }
}
