package app.callbacks;

import functions.AnyFunction;

/**
 * Utility interface for Function with zero parameters
 */
public interface NullaryFunction extends AnyFunction {
    /**
     * The result is untyped, so callers cast it.
     */
    Object invoke();
}
