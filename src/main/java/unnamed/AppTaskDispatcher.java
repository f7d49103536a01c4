/*
 * Turns a picked app or a permission result into an AutoTaskInfo sent to the consumer given at
 * construction. The mode byte decides which task a picked app becomes.
 */
package unnamed;

import com.ixveza.R;
import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AutoTaskInfo;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class AppTaskDispatcher implements PickedAppHandler, PermissionResultListener {

    public final byte mode;

    public final Consumer callback;

    public AppTaskDispatcher(Consumer consumer, byte b) {
        this.mode = b;
        this.callback = consumer;
    }

    /**
     * Only the first list is searched for the connect permission. If it is there, an
     * OPEN_BLUETOOTH task with an empty name is sent; if not, a denial toast is shown and the
     * callback is not called.
     */
    @Override
    public void onPermissionsGranted(ArrayList list, ArrayList arrayList) {
        if (list.contains(LauncherPermissions.getConnectPermission())) {
            callback.accept(
                    new AutoTaskInfo(TaskType.OPEN_BLUETOOTH, 3L, ""));
        } else {
            AppUtils.showToastResource(R.string.permission_bluetooth_connect_denied_tips);
        }
    }

    /**
     * Mode 0 sends START_APP and any other mode sends OPEN_SYS_HOME, both with the app's name
     * info; the method returns false in every case.
     */
    @Override
    public boolean accept(AppInfo appInfo) {
        switch (mode) {
            case 0:
                callback.accept(
                        new AutoTaskInfo(TaskType.START_APP, 3L, appInfo.toNameInfo()));
                break;

            default:
                callback.accept(
                        new AutoTaskInfo(TaskType.OPEN_SYS_HOME, 3L, appInfo.toNameInfo()));
                break;
        }
        return false;
    }
}
