/*
 * A zero-argument function that returns the fragment it was built with on every call;
 * VeldeNixFragment uses it as the source of its ViewModel store owner.
 */
package app.veldenix;

import androidx.fragment.app.Fragment;

import app.callbacks.NullaryFunction;

import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements NullaryFunction {

    final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
