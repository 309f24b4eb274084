package app.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class MoshiModule implements Factory {
	/**
	 * Static entry that delegates to CoreModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static Moshi provideMoshi() {
		return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideMoshi());
	}
}
