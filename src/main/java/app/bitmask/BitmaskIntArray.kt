package app.bitmask

/**
 * Ten int values, with a bitmask recording which keys have been set.
 */
internal class BitmaskIntArray {
    private var presentMask = 0
    private val values = IntArray(LAST_KEY+1)

    /**
     * Does not check presence: an unset key returns whatever is stored (0 if never put), and a key
     * outside 0..LAST_KEY throws.
     */
    operator fun get(key: Int): Int {
        return values[key]
    }

    /**
     * Value of key 1, or -1 if it is not set.
     */
    fun valueAt1(): Int {
        return if (contains(1)) values[1] else -1
    }

    /**
     * Value of key 7, or 65535 if it is not set.
     */
    fun valueAt7(): Int {
        return if (contains(7)) values[7] else 65535
    }

    /**
     * Value of key 4, or [Int.MAX_VALUE] if it is not set.
     */
    fun valueAt4(): Int {
        return if (contains(4)) values[4] else Int.MAX_VALUE
    }

    /**
     * Value of key 5, or [defaultValue] if it is not set.
     */
    fun valueAt5(defaultValue: Int): Int {
        return if (contains(5)) values[5] else defaultValue
    }

    operator fun contains(key: Int): Boolean {
        val keyMask = 1 shl key
        return (presentMask and keyMask) != 0
    }

    fun putAll(other: BitmaskIntArray) {
        for (key in 0..LAST_KEY) {
            if (other.contains(key)) {
                // Copies only keys set in other; keys set here but absent there keep their current
                // values.
                this.put(key, other[key])
            }
        }
    }

    fun put(key: Int, value: Int): BitmaskIntArray {
        // values.indices is 0..LAST_KEY, so each accepted key owns one bit of the Int mask.
        if (key in values.indices) {
            presentMask = presentMask or (1 shl key)
            values[key] = value
        }
        // Keys outside 0..LAST_KEY are ignored.
        return this
    }

    /**
     * Putting the same key twice sets the same bit, so it counts once.
     */
    fun size(): Int = presentMask.countOneBits()

    companion object {
        const val LAST_KEY = 9
    }
}
