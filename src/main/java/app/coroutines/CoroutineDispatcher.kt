/*
 * Base for dispatchers that sit in a coroutine context under the ContinuationInterceptor key and
 * decide where continuations resume. Each intercepted continuation is wrapped in a
 * DispatchedContinuation bound to this dispatcher, and that wrapper is released when the
 * interceptor is done with it. Subclasses supply dispatchImpl, which dispatch forwards to by
 * default, while limitParallelism checks its argument and wraps this dispatcher in a
 * LimitedDispatcher.
 */
package app.coroutines

import app.coroutines.internal.DispatchedContinuation
import app.coroutines.internal.LimitedDispatcher
import app.coroutines.internal.checkParallelism
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(ContinuationInterceptor, {
        /**
         * The key lookup yields this element only when the context's interceptor is a
         * CoroutineDispatcher, and null otherwise.
         */
        it as? CoroutineDispatcher
    })

    abstract fun dispatchImpl(context: CoroutineContext, block: Runnable)

    open fun dispatch(context: CoroutineContext, block: Runnable) = dispatchImpl(context, block)

    open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    open fun limitParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The cast assumes every continuation passed here came from interceptContinuation above.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    override fun toString(): String = "${simpleClassName(this)}@${hexAddress(this)}"
}
