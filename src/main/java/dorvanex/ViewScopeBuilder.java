/*
 * Produces a Hilt ViewComponent after setView supplies the View.
 */
package dorvanex;

import dagger.hilt.android.components.ViewComponent;

import android.view.View;

public interface ViewScopeBuilder {
  ViewComponent build();

  ViewScopeBuilder setView(View view);
}
