package app.callbacks;

import functions.AnyFunction;

/**
 * Utility interface for Function with three parameters
 */
public interface TernaryFunction extends AnyFunction {
    /**
     * Arguments and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1, Object arg2, Object arg3);
}
