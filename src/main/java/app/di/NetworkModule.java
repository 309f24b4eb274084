/*
 * Builds the HTTP stack in stages: an OkHttpClient from interceptors and an authenticator, then
 * Retrofit over that client with Moshi, then the ApiService proxy from Retrofit. Each method
 * creates a new object per call, and wrappers elsewhere reach them through INSTANCE.
 */
package app.di;

import android.content.Context;

import app.res.MessageType;

import api.ApiConfig;
import api.ApiService;
import api.TokenAuthenticator;

import network.AppInterceptor;
import network.HostnameInterceptor;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public final okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Level NONE means the interceptor records nothing about requests or responses.
        loggingInterceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    public final OkHttpClient provideOkHttpClient(
            AppInterceptor appInterceptor,
            TokenAuthenticator authenticator,
            HostnameInterceptor hostnameInterceptor,
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor
    ) {
        // OkHttp runs interceptors in the order they are added, so hostnameInterceptor sees each
        // request before appInterceptor; OkHttp consults the authenticator when a response demands
        // authentication, such as a 401.
        return new OkHttpClient.Builder()
                .authenticator(authenticator)
                .addInterceptor(hostnameInterceptor)
                .addInterceptor(appInterceptor)
                .build();
    }

    public final Retrofit provideRetrofit(
            Context context,
            OkHttpClient client,
            Moshi moshi
    ) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi).failOnUnknown())
                .baseUrl(ApiConfig.INSTANCE.buildUrl(context.getString(MessageType.baseUrl)))
                .build();
    }

    public final ApiService provideApi(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
