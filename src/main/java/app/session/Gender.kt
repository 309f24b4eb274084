/*
 * Gender values are written and read in lowercase. fromString matches case-insensitively and
 * returns null for null or unrecognized input.
 */
package app.session

import java.util.Locale

enum class Gender {
    MALE, FEMALE, UNKNOWN;

    override fun toString(): String =
        super.toString().lowercase(Locale.ROOT)

    companion object {
        fun fromString(gender: String?): Gender? =
            if (gender == null) {
                null
            } else {
                values().firstOrNull {
                    it.toString().equals(gender, true)
                }
            }
    }
}
