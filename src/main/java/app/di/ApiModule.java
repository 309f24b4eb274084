package app.di;

import api.ApiService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import retrofit2.Retrofit;

public abstract class ApiModule implements Factory {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static ApiService provideApi(Retrofit retrofit) {
		return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi(retrofit));
	}
}
