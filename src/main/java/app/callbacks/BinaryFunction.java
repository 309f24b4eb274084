package app.callbacks;

import functions.AnyFunction;

/**
 * Utility interface for Function with two parameters
 */
public interface BinaryFunction extends AnyFunction {
    /**
     * Arguments and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1, Object arg2);
}
