package app.callbacks;

import kotlin.Function;

/**
 * Utility interface for Function with four parameters
 */
public interface QuaternaryFunction extends Function {
    /**
     * Arguments and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
