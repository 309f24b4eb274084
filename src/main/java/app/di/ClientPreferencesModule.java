package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ClientPreferencesModule implements Factory {
	public static SharedPreferences provideClientPreferences(Application app) {
		// Static entry that delegates to PreferencesModule and returns the result through Preconditions.checkNotNullFromProvides.
		return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideClientPreferences(app));
	}
}
