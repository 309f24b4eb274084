/*
 * Sealed list states in which Value and Success expose their data through value, while Failure
 * always leaves it null.
 */
package app.result

sealed class ListState<out T>(val value: T? = null) {
    class Value<T>(value: T) : ListState<T>(value)
    class Success<T>(value: T? = null) : ListState<T>(value)
    class Failure(exception: Throwable) : ListState<Nothing>()
}
