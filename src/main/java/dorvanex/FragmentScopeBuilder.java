/*
 * Produces a Hilt FragmentComponent once the Fragment is supplied through setFragment.
 */
package dorvanex;

import dagger.hilt.android.components.FragmentComponent;

import androidx.fragment.app.Fragment;

public interface FragmentScopeBuilder {
  FragmentComponent build();

  FragmentScopeBuilder setFragment(Fragment fragment);
}
