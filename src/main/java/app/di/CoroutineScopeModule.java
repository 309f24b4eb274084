package app.di;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class CoroutineScopeModule implements Factory {
	/**
	 * Static entry that delegates to CoreModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static CoroutineScope provideCoroutineScope() {
		return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCoroutineScope());
	}
}
