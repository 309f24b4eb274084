package app.callbacks;

import kotlin.Function;

/**
 * Utility interface for Function with one parameter
 */
public interface UnaryFunction extends Function, kotlin.jvm.functions.Function1 {
    /**
     * The argument and result are untyped, so callers cast them.
     */
    Object invoke(Object arg1);
}
