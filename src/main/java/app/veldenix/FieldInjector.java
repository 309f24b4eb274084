/*
 * Assigns the given AppPreferences to an InjectableFragment's analyticsUtils field.
 */
package app.veldenix;

import app.binding2.AppPreferences;

public abstract class FieldInjector {
  public static void injectField(InjectableFragment fragment, AppPreferences analyticsUtils) {
    fragment.analyticsUtils = analyticsUtils;
  }
}
