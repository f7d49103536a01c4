package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * "com.ixveza.service.ILightCallback": LightService tells each client the engine's LightCode
 * (ordinal, code 3), the distance to the next crossing (code 2) and each light phase as flow
 * direction, light type ordinals and seconds left (code 1).
 */
public interface LightCallback extends IInterface {
    String DESCRIPTOR = "com.ixveza.service.ILightCallback";

    void onPhase(int dir, int type, int seconds) throws RemoteException;

    void onDistance(int distance) throws RemoteException;

    void onStateChanged(int code) throws RemoteException;
}
