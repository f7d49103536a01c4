/*
 * Adapts a HandlerWrapper to Executor by passing each runnable to handler.A. The stored flags byte
 * does not change that path.
 */
package unnamed;

import androidx.media3.common.util.HandlerWrapper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final byte flags;
    public final HandlerWrapper handler;
    public HandlerExecutor(HandlerWrapper h, byte flags) {
        this.flags = flags;
        this.handler = h;
    }

    @Override
    public final void execute(Runnable r) {
        byte flags = this.flags;
        handler.A(r);
    }
}
