/*
 * A single callback method that receives one AppInfo value when delivered.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;

public interface AppInfoCallback {
    void onAppInfo(AppInfo appInfo);
}
