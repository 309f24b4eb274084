package app.di;

import android.app.Application;
import android.content.SharedPreferences;

import L3.d_2;
import L3.e_2;

public abstract class DefaultPreferencesModule implements e_2 {
	public static SharedPreferences provideDefaultPreferences(Application app) {
		// Static entry that delegates to PreferencesModule and returns the result through d_2.d.
		return d_2.d(PreferencesModule.INSTANCE.provideDefaultPreferences(app));
	}
}
