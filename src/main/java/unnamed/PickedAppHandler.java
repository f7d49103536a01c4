/*
 * Callback that returns a yes-or-no decision for each AppInfo it is given.
 */
package unnamed;

import com.ixveza.utils.model.AppInfo;

/**
 * AppInfo filter
 */
public interface PickedAppHandler {

    boolean accept(AppInfo appInfo);
}
