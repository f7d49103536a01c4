/*
 * Reacts to a remote binder's death in one of two ways, chosen by kind. Kind 0 treats the owner as
 * a LevinTpmsSource. It unlinks the recipient from the held proxy and drops the proxy, posts a
 * TpmsRefreshTask at once, and posts a DisconnectAction on the connector 2000 ms later. Any other
 * kind treats the owner as a NaviConnection. While locked on that connection, it broadcasts a
 * service-disconnect with code 100 and the client parameters. It then clears the binder, tells the
 * state listener, marks the connection unlinked and drops all pending handler work.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;

import java.text.SimpleDateFormat;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final byte kind;
    public final Object owner;

    public BinderDeathRecipient(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void binderDied() {
        switch (kind) {
            case 0: {
                // kind 0 owner is a LevinTpmsSource, any other kind a NaviConnection.
                LevinTpmsSource mediaMuxerHolder = (LevinTpmsSource) owner;
                Handler handler = mediaMuxerHolder.handler;
                TirePressureProxy sensorManager = (TirePressureProxy) mediaMuxerHolder.tpmsInterface;
                // Unlinking happens only while a proxy is still held. With a null interface the
                // refresh and the delayed disconnect are still posted.
                if (sensorManager != null) {
                    sensorManager.remote.unlinkToDeath(mediaMuxerHolder.deathRecipient, 0);
                    mediaMuxerHolder.tpmsInterface = null;
                }
                // The refresh task receives this recipient with kind 1, not the owner.
                handler.post(new TpmsRefreshTask(this, (byte) 1));
                handler.postDelayed(new DisconnectAction(mediaMuxerHolder.connector, (byte) 2), 2000);
                break;
            }
            default: {
                Logger2.log("NaviIPCLinkerImpl", "doOnServiceConnected binderDied");
                NaviConnection linker = (NaviConnection) owner;
                // Locking on the connection object keeps this teardown from interleaving with any
                // other code that synchronizes on the same object.
                synchronized (linker) {
                    Logger2.log("NaviIPCLinkerImpl", "doOnBinderDied ");
                    Logger2.log("NaviIPCLinkerImpl", "sendBinderDiedBroadcast");
                    SimpleDateFormat simpleDateFormat = PrivateBroadcastUtil.DATE_FORMAT;
                    PrivateBroadcastUtil.sendServiceDisconnectBroadcast(100, PrivateBroadcastUtil.collectClientParams(SdkGlobals.sdkManager.context));
                    linker.linker.binder = (IBinder) null;

                    // The binder is read back after it is cleared, so the listener is always
                    // called with null.
                    IBinder iBinder = linker.linker.binder;
                    ServiceStateListener stateListener = linker.linker.stateListener;
                    if (stateListener != null) {
                        stateListener.onStateChanged(iBinder);
                    }

                    linker.linked = false;
                    // A null token makes removeCallbacksAndMessages drop every pending callback
                    // and message on this handler.
                    linker.linker.handler.removeCallbacksAndMessages((Object) null);
                    break;
                }
            }
        }
    }
}
