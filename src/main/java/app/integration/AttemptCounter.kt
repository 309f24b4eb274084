/*
 * Counts recorded attempts and reports attempts left while fewer than three exist; nothing resets
 * the count.
 */
package app.integration

class AttemptCounter {
    private var attemptCount = 0

    val hasAttemptsLeft: Boolean
        get() = attemptCount < MAX_ATTEMPTS

    fun recordAttempt() {
        attemptCount++
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
    }
}
