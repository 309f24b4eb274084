package app.events

import androidx.lifecycle.Observer
import app.result.Event

/**
 * Observes a LiveData of [Event]s and passes each content on once.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
