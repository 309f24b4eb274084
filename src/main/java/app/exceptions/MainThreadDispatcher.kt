/*
 * Sealed base for main-thread coroutine dispatchers that also support delays.
 */
package app.exceptions

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal sealed class MainThreadDispatcher : MainCoroutineDispatcher(), Delay
