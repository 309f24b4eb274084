package app.di;

import android.content.Context;

import app.integration.PhotoFileSource;

import L3.d_2;
import L3.e_2;

public abstract class StorageModule implements e_2 {
	/**
	 * Static entry that delegates to CoreModule and returns the result through d_2.d.
	 */
	public static PhotoFileSource provideStorage(Context context) {
		return d_2.d(CoreModule.INSTANCE.provideStorage(context));
	}
}
