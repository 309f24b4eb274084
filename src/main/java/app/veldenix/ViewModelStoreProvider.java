package app.veldenix;

import androidx.lifecycle.ViewModelStore;

import app.callbacks.NullaryFunction;
import app.fragments.FragmentViewModels;

import collections.LambdaBase;

/**
 * Reads the store from the owner behind the lazy value on every invoke, not at construction.
 */
public final class ViewModelStoreProvider extends LambdaBase implements NullaryFunction {

  final t5.f_2 lazy;

  public ViewModelStoreProvider(t5.f_2 lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final ViewModelStore invoke() {
    return FragmentViewModels.getViewModelStore(this.lazy).getViewModelStore();
  }
}
