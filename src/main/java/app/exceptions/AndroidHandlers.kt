/*
 * Builds the main-thread dispatcher from an asynchronous Handler on the main looper, choosing how
 * to create that Handler by platform level.
 */
package app.exceptions

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

@JvmField
internal val mainDispatcher: MainThreadDispatcher? = kotlin.runCatching {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
}.getOrNull()

internal fun createHandler(looper: Looper, async: Boolean): Handler =
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the three-argument constructor is looked up by reflection; if it is
                // missing, a plain synchronous Handler is returned instead.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType!!
                )
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(looper)
            }.newInstance(looper, null, true)
        }
    } else {
        Handler(looper)
    }
