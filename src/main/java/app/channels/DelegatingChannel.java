/*
 * A coroutine that is also a Channel, forwarding its send, receive, close, iteration and
 * close-handler calls to a wrapped delegate. Cancelling it cancels the delegate with the same
 * exception and then passes that exception to F.
 */
package app.channels;

import S5.A0_2;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

public abstract class DelegatingChannel extends S5.a_2 implements Channel {
    private final Channel delegate;

    public DelegatingChannel(x5.g_2 context, Channel delegate, boolean initParentJob, boolean active) {
        super(context, initParentJob, active);
        this.delegate = delegate;
    }

    @Override
    public void H(Throwable cause) {
        // The delegate is cancelled before F gets the exception, so both see one cause.
        CancellationException e = A0_2.O0(this, cause, null, 1, null);
        delegate.cancel(e);
        F(e);
    }

    public final Channel asChannel() {
        return this;
    }

    protected final Channel getDelegate() {
        return delegate;
    }

    @Override
    public boolean close(Throwable cause) {
        return delegate.close(cause);
    }

    @Override
    public Object receive(x5.d_2 continuation) {
        return delegate.receive(continuation);
    }

    @Override
    public final void cancel(CancellationException cause) {
        // Returns early once already cancelled, so repeated calls never reach H again. A null
        // cause is replaced by a new JobCancellationException.
        if (isCancelled()) return;
        H((cause != null) ? cause : new JobCancellationException(A0_2.x(this), null, this));
    }

    @Override
    public ChannelIterator iterator() {
        return delegate.iterator();
    }

    @Override
    public Object send(Object element, x5.d_2 continuation) {
        return delegate.send(element, continuation);
    }

    @Override
    public Object tryReceive() {
        return delegate.tryReceive();
    }

    @Override
    public Object trySend(Object element) {
        return delegate.trySend(element);
    }

    @Override
    public boolean isClosedForSend() {
        return delegate.isClosedForSend();
    }

    @Override
    public void invokeOnClose(G5.l_2 handler) {
        delegate.invokeOnClose(handler);
    }

    @Override
    public Object receiveCatching(x5.d_2 continuation) {
        Object result = delegate.receiveCatching(continuation);
        y5.b_2.e();
        return result;
    }
}
