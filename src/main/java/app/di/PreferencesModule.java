/*
 * Opens the app's named SharedPreferences files in private mode, plus the default file, and wraps
 * the injected one in AppPreferences. provideSettings also moves a legacy application id from an
 * older file into that wrapper, once.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.binding2.AppPreferences;

public final class PreferencesModule {
	public static final PreferencesModule INSTANCE = new PreferencesModule();

	private PreferencesModule() {
	}
    public final AppPreferences provideSettings(Application app, SharedPreferences sharedPreferences) {
        AppPreferences appPreferences = new AppPreferences(sharedPreferences);
        // migrate old app id
        SharedPreferences appPreferencesOld = app.getSharedPreferences("Application", Context.MODE_PRIVATE);
        // The null default means an absent key skips the migration below.
        String appId = appPreferencesOld.getString("appId", null);
        if (appId != null) {
            // The id is copied first and the key removed afterwards, so later calls find null and
            // the move happens only once; apply() writes the removal asynchronously.
            appPreferences.setApplicationId(appId);
            appPreferencesOld.edit().remove("appId").apply();
        }
        return appPreferences;
    }

	public final SharedPreferences provideClientPreferences(Application app) {
		// MODE_PRIVATE limits the file to this app, and every call with the same name reads the
		// same backing file.
		SharedPreferences sharedPreferences = app.getSharedPreferences("Client", Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	public final SharedPreferences provideNewItemsPreferences(Application app) {
		SharedPreferences sharedPreferences = app.getSharedPreferences("newItemsPreferences", Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	public final SharedPreferences provideProductsViewsPreferences(Application app) {
		SharedPreferences sharedPreferences = app.getSharedPreferences("productsViewsPreferences", Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	public final SharedPreferences provideRatePreferences(Application app) {
		SharedPreferences sharedPreferences = app.getSharedPreferences("Rate", Context.MODE_PRIVATE);
		return sharedPreferences;
	}

	public final SharedPreferences provideDefaultPreferences(Application app) {
		// Uses the package-wide default file rather than a named one, so it shares data with
		// anything else that reads through PreferenceManager.
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
		return defaultSharedPreferences;
	}
}
