package unnamed;

import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.BaseAppInfo;

import java.util.List;
import java.util.Map;

/**
 * An MonitorListener that also reads and writes the fast-list apps.
 */
public interface FastAppListRepository extends MonitorListener {
    List<AppInfo> resolveApps(List<BaseAppInfo> apps, Map<String, List<BaseAppInfo>> appMap);

    ItemsListener getListener();

    List getFastListApps();

    void saveFastListApps(List apps);
}
