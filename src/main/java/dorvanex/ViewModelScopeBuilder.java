/*
 * Produces a Hilt ViewModelComponent; setLifecycleOwner takes a SavedStateHandle and
 * setViewModelStore takes a ViewModelLifecycle, and each returns the builder for chaining.
 */
package dorvanex;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.ViewModelLifecycle;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelScopeBuilder {
  ViewModelComponent build();

  ViewModelScopeBuilder setLifecycleOwner(SavedStateHandle lifecycleOwner);

  ViewModelScopeBuilder setViewModelStore(ViewModelLifecycle viewModelStore);
}
