package unnamed;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Hands an event of the navigation app to the registered protocol listener on the SDK's
 * dispatcher: kind 13 a received protocol model, kind 14 a hide notice with its protocol id.
 * Nothing happens while no listener is registered.
 */
public final class ReceivedEventTask implements Runnable {
    public final byte kind;
    public final NaviSdkImpl navi;
    public final Object data;
    public final boolean handled;

    public ReceivedEventTask(byte kind, NaviSdkImpl navi, Object data, boolean handled) {
        this.kind = kind;
        this.navi = navi;
        this.data = data;
        this.handled = handled;
    }

    @Override
    public void run() {
        if (navi.protocolListener == null) {
            return;
        }
        switch (kind) {
            case 13:
                navi.protocolListener.onModelReceived((ProtocolBaseModel) data);
                return;
            case 14:
                navi.protocolListener.onHideReceived((String) data);
                return;
            default:
        }
    }
}
