/*
 * Copies a collection into an array by walking its iterator rather than trusting its size, so the
 * result holds exactly the elements iterated, even if that count differs from size. The second
 * overload reuses the caller's array when it is large enough.
 */
package collections

import java.util.Arrays

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

@PublishedApi
internal fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about one and a half times
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            return Arrays.copyOf(result, index)
        }
    }
}

@PublishedApi
internal fun <T> collectionToArray(collection: Collection<T>, array: Array<T>): Array<out T> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) array[0] = null as T
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }

    var result = if (size <= array.size) array else {
        (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>)
    }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // Grow by about one and a half times
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                if (index >= 2147483645) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize) as Array<T>
        } else if (!iterator.hasNext()) {
            // An array this function allocated is trimmed to the element count; only the caller's
            // own array comes back full-size, with a null after the last element.
            if (result != array) return Arrays.copyOf(result, index) as Array<T>
            array[index] = null as T // null-terminate
            return array
        }
    }
}
