/*
 * Sends one via-point callback to every registered IViaPointCallbackListener, with the JSON passed
 * on unchanged, and the kind picks which listener method is called.
 */
package unnamed;

import com.tencent.wecarnavi.sdk.listener.IViaPointCallbackListener;

/**
 * Hands one via-point event to the app's listeners on the main thread. Kind: 0 add, 1 delete,
 * 2 via-point arrival, 3 destination arrival, 4 destination park.
 */
public final class ViaPointEvent implements Runnable {
    public final ViaPointListenerStub owner;
    public final String json;
    public final byte kind;

    public ViaPointEvent(ViaPointListenerStub owner, String json, byte kind) {
        this.owner = owner;
        this.json = json;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Looping over a copy lets a listener register or unregister during its call without
        // breaking the loop over the shared list.
        for (Object item : new java.util.ArrayList<Object>(owner.owner.viaPointListeners)) {
            IViaPointCallbackListener listener = (IViaPointCallbackListener) item;
            switch (kind) {
                case 0:
                    listener.onViaPointAdd(json);
                    break;
                case 1:
                    listener.onViaPointDel(json);
                    break;
                case 2:
                    listener.onViaPointArrival(json);
                    break;
                case 3:
                    listener.onArrivalDestination(json);
                    break;
                // Any kind other than 0 to 3, not only 4, ends in onSelectDestinationPark.
                default:
                    listener.onSelectDestinationPark(json);
                    break;
            }
        }
    }
}
