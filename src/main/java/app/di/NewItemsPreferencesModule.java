package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class NewItemsPreferencesModule implements Factory {
	public static SharedPreferences provideNewItemsPreferences(Application app) {
		// Static entry that delegates to PreferencesModule and returns the result through Preconditions.checkNotNullFromProvides.
		return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideNewItemsPreferences(app));
	}
}
