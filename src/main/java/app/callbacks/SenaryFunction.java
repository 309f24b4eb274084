package app.callbacks;

import kotlin.Function;

/**
 * Utility interface for Function with six parameters
 */
public interface SenaryFunction extends Function {
    /**
     * Arguments and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
