package dorvanex;

import scopes.FragmentScope;

import androidx.fragment.app.Fragment;

/**
 * Setters return the builder, so calls chain before build.
 */
public interface FragmentScopeBuilder {
  FragmentScope build();

  FragmentScopeBuilder setFragment(Fragment fragment);
}
