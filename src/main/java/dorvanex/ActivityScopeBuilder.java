/*
 * Produces a Hilt ActivityComponent once the Activity is supplied through setActivity.
 */
package dorvanex;

import dagger.hilt.android.components.ActivityComponent;

import android.app.Activity;

public interface ActivityScopeBuilder {
  ActivityComponent build();

  ActivityScopeBuilder setActivity(Activity activity);
}
