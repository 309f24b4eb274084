/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a result of any other
 * type fails with ClassCastException.
 */
package app.veldenix;

import androidx.lifecycle.ViewModelStoreOwner;

import app.callbacks.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class StoreOwnerProvider extends Lambda implements NullaryFunction {

  final NullaryFunction owner;

  public StoreOwnerProvider(NullaryFunction owner) {
    super(0);
    this.owner = owner;
  }

  @Override
  public final ViewModelStoreOwner invoke() {
    return (ViewModelStoreOwner) this.owner.invoke();
  }
}
