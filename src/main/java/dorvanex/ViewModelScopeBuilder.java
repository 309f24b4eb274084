package dorvanex;

import scopes.ViewModelScope;
import app.hilt.ViewModelStoreHandle;

import androidx.lifecycle.L_2;

/**
 * Both setters return the builder, so calls chain before build.
 */
public interface ViewModelScopeBuilder {
  ViewModelScope build();

  ViewModelScopeBuilder setLifecycleOwner(L_2 lifecycleOwner);

  ViewModelScopeBuilder setViewModelStore(ViewModelStoreHandle viewModelStore);
}
