package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * LightController's binding to LightService: on connect the controller's callback is registered
 * and a known device id enables the engine; on loss the service is dropped.
 */
public final class LightServiceConnection implements ServiceConnection {
    public final LightController controller;

    public LightServiceConnection(LightController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        LightController c = controller;
        c.service = ILightService.Stub.asInterface(binder);
        c.serviceConnected = true;
        c.bindingInProgress = false;
        try {
            c.service.registerCallback(c.serviceCallback);
        } catch (RemoteException ignored) {
        }
        c.registerDeviceId(c.deviceId);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        controller.service = null;
        controller.serviceConnected = false;
        LightController.deviceRegistered = false;
    }
}
