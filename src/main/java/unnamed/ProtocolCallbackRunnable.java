/*
 * Carries an error code and message to an IProtocolCallback and, when run, delivers them to onFail
 * wrapped in a ProtocolErrorModel. The mode byte selects a branch in run, but every branch makes
 * the same reportFailure call, so the outcome does not depend on mode.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.bean.ProtocolErrorModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

public final class ProtocolCallbackRunnable implements Runnable {
    public final IProtocolCallback callback;
    /**
     * Selects the switch branch in run; any value outside 0 to 7 takes the default branch, which
     * behaves like the others.
     */
    public final byte mode;
    /**
     * Error code, copied unchanged into the ProtocolErrorModel.
     */
    public final int code;
    public final String message;

    public ProtocolCallbackRunnable(IProtocolCallback iProtocolCallback, int code, String message, byte mode) {
        this.mode = mode;
        this.callback = iProtocolCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Modes 3 to 5 skip the local null check, yet reportFailure checks again, so in every
        // branch a null callback leads to no call and nothing is thrown.
        switch (this.mode) {
            case 0:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
            case 1:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
            case 2:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
            case 3:
                reportFailure(this.code, this.message, this.callback);
                return;
            case 4:
                reportFailure(this.code, this.message, this.callback);
                return;
            case 5:
                reportFailure(this.code, this.message, this.callback);
                return;
            case 6:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
            case 7:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
            default:
                if (this.callback != null) {
                    reportFailure(this.code, this.message, this.callback);
                    return;
                }
                return;
        }
    }

    /** Hands the failure to the callback as a ProtocolErrorModel; nothing without a callback. */
    public static void reportFailure(int code, String message, IProtocolCallback callback) {
        if (callback != null) {
            callback.onFail(new ProtocolErrorModel(code, message));
        }
    }
}
