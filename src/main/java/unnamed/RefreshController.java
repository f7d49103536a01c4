package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Target of SystemEventReceiver types above 5: each broadcast hands its refresh (RefreshTask kind 2)
 * to one background thread shared by all of them.
 */
public final class RefreshController {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
