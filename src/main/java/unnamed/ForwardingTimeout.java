/*
 * Passes every timeout and deadline query, setter and check straight to a wrapped PoolableObject
 * and adds no behaviour of its own.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class ForwardingTimeout extends PoolableObject {
    /**
     * Not final, so it can be replaced; later calls then act on the new delegate.
     */
    public PoolableObject delegate;

    public ForwardingTimeout(PoolableObject delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    @Override
    public final PoolableObject clearTimeout() {
        // The setters return the delegate's result rather than this wrapper, so chained calls
        // continue on the delegate.
        return this.delegate.clearTimeout();
    }

    @Override
    public final PoolableObject deadline(long j) {
        return this.delegate.deadline(j);
    }

    @Override
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public final PoolableObject timeout(long j) {
        return this.delegate.timeout(j);
    }

    @Override
    public final PoolableObject clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
}
