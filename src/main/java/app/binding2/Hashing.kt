package app.binding2

import java.security.MessageDigest

/**
 * Hex SHA-1 of a string, used where an id must be made up from other data.
 */
object Hashing {
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-1").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
