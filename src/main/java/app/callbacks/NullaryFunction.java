package app.callbacks;

import kotlin.Function;

/**
 * Utility interface for Function with zero parameters
 */
public interface NullaryFunction extends Function {
    /**
     * The result is untyped, so callers cast it.
     */
    Object invoke();
}
