package app.result

/**
 * A LiveData payload that is handed out once, so a one-off action (navigation, a message) does not
 * run again when an observer re-subscribes.
 */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    /** Returns the content the first time, then null. */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
