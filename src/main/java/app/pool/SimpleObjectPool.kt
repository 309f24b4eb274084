/*
 * Keeps released instances in a fixed-capacity array used as a stack, so acquire returns the most
 * recently released instance first; size counts the filled slots starting at index zero.
 */
package app.pool

import androidx.core.util.Pools.Pool as ObjectPool

/**
 * A simple object pool.
 */
/*
    This implementation is NOT thread-safe!
 */
class SimpleObjectPool<T : Any>(maxPoolSize: Int) : ObjectPool<T> {
    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun isInPool(instance: T): Boolean {
        return (0 until size).any { pool[it] === instance }
    }

    override fun release(instance: T): Boolean {
        // The identity scan covers only the filled slots, so releasing the same instance twice
        // throws instead of storing it twice.
        check(!isInPool(instance)) { "Already in the pool!" }

        val size = size
        val pool = pool
        return if (size < pool.size) {
            pool[size] = instance
            this.size = size + 1
            true
        } else {
            // The pool is full
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val instance = pool[--size] as T
            // Clearing the vacated slot drops the pool's reference; for example, at size 2 acquire
            // returns pool[1] and leaves size at 1.
            pool[size] = null
            return instance
        }

        // The pool is empty
        return null
    }
}
