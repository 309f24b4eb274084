/*
 * Returns the ViewModelStore of the owner that FragmentViewModels.getViewModelStore yields from
 * the shared lazy, reading it again on each call.
 */
package app.veldenix;

import androidx.lifecycle.ViewModelStore;

import app.callbacks.NullaryFunction;
import app.fragments.FragmentViewModels;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements NullaryFunction {

  final kotlin.Lazy lazy;

  public ViewModelStoreProvider(kotlin.Lazy lazy) {
    super(0);
    this.lazy = lazy;
  }

  @Override
  public final ViewModelStore invoke() {
    return FragmentViewModels.getViewModelStore(this.lazy).getViewModelStore();
  }
}
