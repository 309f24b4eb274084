package dorvanex;

import scopes.ViewWithFragmentScope;

import android.view.View;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface ViewWithFragmentScopeBuilder {
  ViewWithFragmentScope build();

  ViewWithFragmentScopeBuilder setViewWithFragment(View viewWithFragment);
}
