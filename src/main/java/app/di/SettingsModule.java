package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.binding2.AppPreferences;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SettingsModule implements Factory {
	/**
	 * Static entry that delegates to PreferencesModule and returns the result through Preconditions.checkNotNullFromProvides.
	 */
	public static AppPreferences provideSettings(Application application, SharedPreferences sharedPreferences) {
		return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideSettings(application, sharedPreferences));
	}
}
