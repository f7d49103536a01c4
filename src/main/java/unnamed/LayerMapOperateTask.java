/*
 * Asks the navigation service to switch one map layer, passing the layer number and flag
 * unchanged; the answer goes to an SdkResultCallbackAdapter built around this request.
 */
package unnamed;

import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.INaviSdkService;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;

/** Switches a map layer (traffic, satellite...) on or off. */
public final class LayerMapOperateTask extends SdkRequest {
    public final int layer;
    public final boolean enable;

    public LayerMapOperateTask(NaviSdkImpl navi, int layer, boolean enable, IProtocolCallback callback) {
        super(navi, callback, "layerMapOperate");
        this.layer = layer;
        this.enable = enable;
    }

    @Override
    public void request(INaviSdkService service) throws RemoteException {
        // A RemoteException is not caught here; it goes to the caller of request.
        service.layerMapOperate(layer, enable, new SdkResultCallbackAdapter(this));
    }
}
