package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class LoggingModule implements Factory {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static okhttp3.logging.HttpLoggingInterceptor provideLoggingInterceptor() {
		return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
	}
}
