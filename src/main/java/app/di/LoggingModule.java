package app.di;

import L3.d_2;
import L3.e_2;

public abstract class LoggingModule implements e_2 {
	/**
	 * Static entry that delegates to NetworkModule and returns the result through d_2.d.
	 */
	public static q6.a_2 provideLoggingInterceptor() {
		return d_2.d(NetworkModule.INSTANCE.provideLoggingInterceptor());
	}
}
