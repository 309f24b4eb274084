/*
 * Cancels a receive channel after its consumer stops. A non-null cause that is not already a
 * cancellation is wrapped in one, and a null cause cancels with null.
 */
package app.channels;

import S5.i0_2;

import java.util.concurrent.CancellationException;

abstract class ChannelUtilsKt {
    public static final void cancelConsumed(ReceiveChannel channel, Throwable cause) {
        CancellationException exception = null;
        if (cause != null) {
            // Reuses the cause when it already is a cancellation exception.
            CancellationException e = (cause instanceof CancellationException) ? (CancellationException) cause : null;
            exception = (e != null) ? e : i0_2.a("Channel was consumed, consumer had failed", cause);
        }
        channel.cancel(exception);
    }
}
