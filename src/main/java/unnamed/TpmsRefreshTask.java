package unnamed;

import android.content.Intent;

import com.ixveza.App;
import com.ixveza.service.TpmsService;

/**
 * Main-thread TPMS follow-ups, one kind a caller. Kind 8 (TpmsService.refreshTask) starts
 * TpmsService while views wait for readings and it is not running. Kind 1 (the Levin binder
 * died) asks TpmsService to post its cached readings again. Kind 9 (a tap on the traffic-light float
 * window, after the login check) opens its settings menu. Kind 11 (WallpaperController.scheduleRefresh)
 * updates the floating corners once more. Other kinds do nothing here.
 */
public final class TpmsRefreshTask implements Runnable {
    public final Object target;
    public final byte kind;

    public TpmsRefreshTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public TpmsRefreshTask(byte kind) {
        this(null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                if (!TpmsService.running && !TpmsService.viewHashes.isEmpty()) {
                    App.instance.startService(new Intent(App.instance, TpmsService.class));
                }
                return;
            case 1:
                AppUtils.postEvent(TireCommand.REFRESH_INFO);
                return;
            case 9:
                TrafficLightManager.showSettingsDialog();
                return;
            case 11:
                FloatCornerManager.updateAll();
                return;
            default:
        }
    }
}
