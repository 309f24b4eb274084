/*
 * Each logging method forwards straight to Timber at a fixed level: d, debug, log and logd log at
 * debug level; logMessage, info and logInfo at info; warn at warning; and error, logError and
 * logException at error. The object keeps no state of its own. instance returns the object itself,
 * so Java callers can reach it through a getter as well as through the static methods.
 */
package app.logging

import timber.log.Timber

/**
 * The app's log, written through Timber: messages take String.format arguments, errors a throwable
 * and an optional message.
 */
object Logger {

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(throwable: Throwable, message: String) = Timber.d(throwable, message)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logd(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun logInfo(message: String, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(message, *args)

    /**
     * JvmOverloads also gives Java callers a one-argument form, which passes a null message to
     * Timber.
     */
    @JvmStatic
    @JvmOverloads
    fun error(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)

    @JvmStatic
    @JvmOverloads
    fun logError(throwable: Throwable, message: String? = null) = Timber.e(throwable, message)

    @JvmStatic
    fun logException(throwable: Throwable) = Timber.e(throwable)
}
