package dorvanex;

import scopes.ViewScope;

import android.view.View;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface ViewScopeBuilder {
  ViewScope build();

  ViewScopeBuilder setView(View view);
}
