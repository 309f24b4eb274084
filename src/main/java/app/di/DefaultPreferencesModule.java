package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DefaultPreferencesModule implements Factory {
	public static SharedPreferences provideDefaultPreferences(Application app) {
		// Static entry that delegates to PreferencesModule and returns the result through Preconditions.checkNotNullFromProvides.
		return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideDefaultPreferences(app));
	}
}
