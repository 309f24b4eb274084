package app.callbacks;

import functions.AnyFunction;

/**
 * Utility interface for Function with one parameter
 */
public interface UnaryFunction extends AnyFunction {
    /**
     * The argument and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1);
}
