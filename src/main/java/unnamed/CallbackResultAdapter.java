package unnamed;

import com.minerix.tire.dispark.base.bean.DataWrap;
import com.minerix.tire.dispark.interfaces.Callback;
import com.minerix.tire.dispark.interfaces.OnResultCallback;

/**
 * Hands the answer of a TPMS host request to a Callback<Boolean>: kind 0 the alarm-voice setting,
 * kind 1 the alarm-opens-screen setting. Both answer the Boolean the host sent back (false when it
 * sent none). A null callback is ignored.
 */
public final class CallbackResultAdapter extends OnResultCallback {
    public final Callback<Boolean> callback;
    public final byte kind;

    public CallbackResultAdapter(Callback<Boolean> callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCallback(DataWrap result) {
        if (callback == null) {
            return;
        }
        Object value = result == null ? null : result.getValue();
        callback.onCallback(value instanceof Boolean && (Boolean) value);
    }
}
