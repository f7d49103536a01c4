package unnamed;

import com.ixveza.service.TpmsService;
import com.minerix.tire.dispark.TpmsSdkManager;

/**
 * The Minerix T620 source of TpmsService: the SDK manager, its data listener, and whether the
 * host device is connected (TaskRunnable polls data only then).
 */
public final class TpmsController {
    public final TpmsService service;
    public TpmsSdkManager manager;
    public TireDataListener listener;
    public volatile boolean connected;

    public TpmsController(TpmsService service) {
        this.service = service;
    }
}
