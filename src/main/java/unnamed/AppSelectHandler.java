package unnamed;

import com.ixveza.utils.model.AppInfo;

/** Takes the app picked for a slot (EventHandler3 kind 0). */
public interface AppSelectHandler {
    void selectApp(AppInfo appInfo, int index, boolean save);
}
