/*
 * Produces a Hilt ViewWithFragmentComponent once setViewWithFragment supplies the View.
 */
package dorvanex;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import android.view.View;

public interface ViewWithFragmentScopeBuilder {
  ViewWithFragmentComponent build();

  ViewWithFragmentScopeBuilder setViewWithFragment(View viewWithFragment);
}
