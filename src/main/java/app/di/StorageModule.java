package app.di;

import android.content.Context;

import app.integration.PhotoFileSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StorageModule implements Factory {
	/**
	 * Static entry that delegates to CoreModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static PhotoFileSource provideStorage(Context context) {
		return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideStorage(context));
	}
}
