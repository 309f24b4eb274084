package app.callbacks;

import kotlin.Function;

/**
 * Utility interface for Function with zero parameters
 */
public interface NullaryFunction extends Function, kotlin.jvm.functions.Function0 {
    /**
     * The result is untyped, so callers cast it.
     */
    Object invoke();
}
