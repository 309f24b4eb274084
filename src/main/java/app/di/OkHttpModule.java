package app.di;

import api.TokenAuthenticator;

import L3.d_2;
import L3.e_2;

import interceptor.AppInterceptor;
import interceptor.HostnameInterceptor;

import d6.z_2;

public abstract class OkHttpModule implements e_2 {
	/**
	 * Static entry that passes all four arguments to NetworkModule in the same order and returns
	 * the result through d_2.d.
	 */
	public static z_2 provideOkHttpClient(AppInterceptor appInterceptor, TokenAuthenticator authenticator, HostnameInterceptor hostnameInterceptor, q6.a_2 loggingInterceptor) {
		return d_2.d(NetworkModule.INSTANCE.provideOkHttpClient(appInterceptor, authenticator, hostnameInterceptor, loggingInterceptor));
	}
}
