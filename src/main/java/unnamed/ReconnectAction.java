package unnamed;

/**
 * Run when the navigation app reports its engine ready again while the SDK is already linked:
 * listeners the launcher had registered lived in the old process, so the service is bound anew
 * (with the init callback) when there are any.
 */
public final class ReconnectAction implements Runnable {
    public final SdkManager manager;

    public ReconnectAction(SdkManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        NaviSdkImpl sdk = manager.naviSdk;
        boolean needed = !sdk.roadConditionListeners.isEmpty() || !sdk.viaPointListeners.isEmpty()
                || !sdk.realLocationListeners.isEmpty() || sdk.protocolListener != null;
        SdkGlobals.logTag("NaviSdkImpl", "checkNeedReconnect needed=" + needed);
        if (needed) {
            manager.bindService(manager.callback);
        }
    }
}
