package app.result

/**
 * The outcome of a repository call or use case: a value, or the error that stopped it.
 */
sealed class ActionResult<out T> {
    class Success<out T>(val value: T) : ActionResult<T>() {
        val data: T get() = value
    }

    class Failure(val error: Throwable) : ActionResult<Nothing>() {
        val exception: Throwable get() = error
        val throwable: Throwable get() = error
    }
}
