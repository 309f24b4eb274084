/*
 * Pairs a Throwable with a handled flag that several threads may read and set; the flag is an int
 * changed atomically through a field updater.
 */
package app.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class FailureState(
    @JvmField val exception: Throwable,
    handled: Boolean = false
) {
    // Updated only through HANDLED_UPDATER, which looks the field up by name
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    @PublishedApi
    internal val isHandled: Boolean get() = HANDLED_UPDATER.get(this) != 0

    /**
     * Only the caller that makes the 0-to-1 change gets true; later calls, or any call on a state
     * created handled, get false.
     */
    @PublishedApi
    internal fun markHandled() : Boolean = HANDLED_UPDATER.compareAndSet(this, 0, 1)

    override fun toString(): String = "${simpleClassName(this)}[$exception]"

    companion object {
        private val HANDLED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(FailureState::class.java, "_handled\$volatile")
    }
}
