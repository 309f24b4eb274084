package app.veldenix;

import androidx.lifecycle.ViewModelStoreOwner;

import app.callbacks.NullaryFunction;

import collections.LambdaBase;

/**
 * Casts the wrapped supplier's result to ViewModelStoreOwner. A non-owner result throws
 * ClassCastException on invoke.
 */
public final class StoreOwnerProvider extends LambdaBase implements NullaryFunction {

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
