package unnamed;

import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/**
 * Tells an SDK caller on the main thread that its request succeeded; kind 4 is the answer to
 * init once the navigation service is bound. It carries no data.
 */
public final class SuccessResponse implements Runnable {
    public final IProtocolCallback callback;
    public final byte kind;

    public SuccessResponse(IProtocolCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onSuccess(null);
    }
}
