/*
 * Collects distinct viewed item ids in insertion order and exports them joined with dots, so ids 5
 * then 9 give "5.9", or null when there are none.
 */
package app.integration

class ViewedItemTracker {
    private val recentItemIds = LinkedHashSet<Int>()
    private var lastTouchedSeconds = nowSeconds()

    private fun nowSeconds(): Long = System.currentTimeMillis() / 1000

    private fun clearItemIds() {
        recentItemIds.clear()
    }

    private fun resetTimestamp() {
        lastTouchedSeconds = nowSeconds()
    }

    fun trackItemId(id: Int) {
        expireIfStale()

        recentItemIds.add(id)
    }

    fun expireIfStale() {
        // ids are forgotten after 30 minutes without activity
        val elapsedSeconds = nowSeconds() - lastTouchedSeconds
        if (elapsedSeconds > EXPIRATION_SECONDS) {
            clearItemIds()
        }
        // Every call restarts the clock, so ids expire only after a gap of more than 1800 seconds
        // between calls.
        resetTimestamp()
    }

    fun serializeItemIds(): String? {
        expireIfStale()
        return if (recentItemIds.isEmpty()) null else recentItemIds.joinToString(".")
    }

    companion object {
        private const val EXPIRATION_SECONDS = 30 * 60
    }
}
