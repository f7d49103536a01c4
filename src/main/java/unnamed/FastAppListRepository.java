package unnamed;

import java.util.List;
import java.util.Map;

/**
 * An AppListStore that also reads and writes the fast-list apps.
 */
public interface FastAppListRepository extends AppListStore {
    List resolveApps(List apps, Map appMap);

    ItemsListener getListener();

    List getFastListApps();

    void saveFastListApps(List apps);
}
