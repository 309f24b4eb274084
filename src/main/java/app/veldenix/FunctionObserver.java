/*
 * Adapts a UnaryFunction into a LiveData Observer that passes each value to that function.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as one observer.
 */
package app.veldenix;

import app.callbacks.UnaryFunction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final UnaryFunction function;

    FunctionObserver(UnaryFunction function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Only objects that are both an Observer and a FunctionAdapter can match; their delegates
        // are compared with a null-safe equals.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            result = false;
        } else {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
