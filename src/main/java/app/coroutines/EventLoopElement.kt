/*
 * A context element, keyed by its own companion, that carries a mutable enabled flag starting as
 * false.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class EventLoopElement : AbstractCoroutineContextElement(EventLoopElement) {
    companion object Key : CoroutineContext.Key<EventLoopElement>
    @JvmField
    var enabled: Boolean = false
}
