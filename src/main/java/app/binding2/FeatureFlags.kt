/*
 * Reports feature support; isSupported returns false for any context.
 */
package app.binding2

import android.content.Context

abstract class FeatureFlags {

    companion object {
        fun isSupported(context: Context): Boolean {
            return false
        }
    }

}
