package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 * Controller for a [StateRegistry]. Provides a convenient way to set up and restore an attached [registry].
 */
public class SavedStateController private constructor(
    private val owner: SavedStateHost
) {

    public val registry: StateRegistry = StateRegistry()

    private var restored = false

    /**
     * Attaches the [registry] to the owner's lifecycle and adds a [Restarter] to that lifecycle.
     * Only allowed while the lifecycle is still [Lifecycle.State.INITIALIZED].
     *
     * @see performRestore
     */
    public fun performAttach() {
        val lifecycle = owner.lifecycle
        // Throws IllegalStateException once the lifecycle has left INITIALIZED, so the Restarter
        // is added before any state change.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Restarter(owner))
        registry.attach(lifecycle)
        // This flag tracks attachment; performRestore reads it to avoid attaching twice.
        restored = true
    }

    /**
     * Restores the [registry] from [savedState], attaching it first if [performAttach] was not called yet.
     * Not allowed once the owner is at least [Lifecycle.State.STARTED].
     *
     * @param savedState saved bundle to restore the [registry] from
     */
    public fun performRestore(savedState: Bundle?) {
        // Attaching here lets callers skip performAttach, but the lifecycle must then still be
        // INITIALIZED.
        if (!restored) {
            performAttach()
        }
        var lifecycle = owner.lifecycle
        // CREATED is still accepted; restoring is refused from STARTED onward.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        // savedState may be null and is passed to the registry unchanged.
        registry.restore(savedState)
    }

    /**
     * Saves the [registry] into [outBundle].
     *
     * @param outBundle bundle that receives the saved state
     */
    public fun performSave(outBundle: Bundle) {
        registry.save(outBundle)
    }

    public companion object {

        /**
         * Creates an instance of [SavedStateController] associated with given [SavedStateHost]
         *
         * @param owner owner of a [SavedStateController]
         * @return the instance of [SavedStateController]
         */
        @JvmStatic
        public fun create(owner: SavedStateHost): SavedStateController = SavedStateController(owner)
    }
}
