package unnamed;

import com.ixveza.App;
import com.ixveza.service.AutoService;
import com.ixveza.service.LogcatService;

/**
 * Work that waits for the startup permission (notifications): the foreground services that the
 * staged start-up launches, started again now that their notification may show.
 */
public final class StartupTasks {

    private StartupTasks() {
    }

    public static void start() {
        AutoService.startAutoService(App.instance);
        LogcatService.startIfNeeded(App.instance);
    }
}
