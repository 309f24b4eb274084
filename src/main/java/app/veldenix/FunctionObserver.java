package app.veldenix;

import app.callbacks.UnaryFunction;

import H5.l_2;

import collections.ObserverOwner;

import androidx.lifecycle.Observer;

/**
 * Adapts a function to an Observer. Equality and hash go by the wrapped function, so two wrappers
 * of one function count as the same observer.
 */
final class FunctionObserver implements Observer, ObserverOwner {

    private final UnaryFunction function;

    FunctionObserver(UnaryFunction function) {
        l_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final t5.c_2 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Only objects that are both an Observer and an ObserverOwner can compare equal.
        if (!(other instanceof Observer) || !(other instanceof ObserverOwner)) {
            result = false;
        } else {
            result = l_2.a(this.getFunctionDelegate(), ((ObserverOwner) other).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
