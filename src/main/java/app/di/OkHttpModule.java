package app.di;

import api.TokenAuthenticator;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import network.AppInterceptor;
import network.HostnameInterceptor;

import okhttp3.OkHttpClient;

public abstract class OkHttpModule implements Factory {
	/**
	 * Static entry that passes all four arguments to NetworkModule in the same order and returns
	 * the result through Preconditions.checkNotNullFromProvides.
	 */
	public static OkHttpClient provideOkHttpClient(AppInterceptor appInterceptor, TokenAuthenticator authenticator, HostnameInterceptor hostnameInterceptor, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {
		return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(appInterceptor, authenticator, hostnameInterceptor, loggingInterceptor));
	}
}
