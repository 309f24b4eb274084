package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import app.binding2.AppPreferences;

import L3.d_2;
import L3.e_2;

public abstract class SettingsModule implements e_2 {
	/**
	 * Static entry that delegates to PreferencesModule and returns the result through d_2.d.
	 */
	public static AppPreferences provideSettings(Application application, SharedPreferences sharedPreferences) {
		return d_2.d(PreferencesModule.INSTANCE.provideSettings(application, sharedPreferences));
	}
}
