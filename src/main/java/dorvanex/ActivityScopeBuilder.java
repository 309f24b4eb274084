package dorvanex;

import scopes.ActivityScope;

import android.app.Activity;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface ActivityScopeBuilder {
  ActivityScope build();

  ActivityScopeBuilder setActivity(Activity activity);
}
