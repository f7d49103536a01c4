/*
 * AppTaskDispatcher is built with a sink for new tasks and a byte mode. With 0 it turns a picked
 * AppInfo into a START_APP task whose content is the app's toNameInfo string. With 1 it adds
 * OPEN_BLUETOOTH when the connect permission is in the granted list; with an empty list it adds
 * nothing and shows a toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.ixveza.utils.enums.TaskType;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.AutoTaskInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTaskDispatcherTest {

    @Test
    public void automationTasksFromTheAppPickerAndTheBluetoothPermission() {
        List<Object> tasks = new ArrayList<>();
        AppInfo maps = new AppInfo("Maps", "com.example.maps", "com.example.maps.Main", 1L);
        // The picked app becomes a "start app" task and the picker closes.
        assertFalse(new AppTaskDispatcher(tasks::add, (byte) 0).accept(maps));
        assertEquals(TaskType.START_APP, ((AutoTaskInfo) tasks.get(0)).getTaskType());
        assertEquals(maps.toNameInfo(), ((AutoTaskInfo) tasks.get(0)).getContent());

        // Bluetooth is opened only once the connect permission is granted.
        AppTaskDispatcher permission = new AppTaskDispatcher(tasks::add, (byte) 1);
        // Raw lists hold the granted permission, as onPermissionsGranted takes them.
        ArrayList granted = new ArrayList();
        granted.add(LauncherPermissions.getConnectPermission());
        permission.onPermissionsGranted(granted, new ArrayList());
        assertEquals(TaskType.OPEN_BLUETOOTH, ((AutoTaskInfo) tasks.get(1)).getTaskType());

        // No task is added for an empty grant; the looper is idled first so the toast can be shown
        // before its text is read.
        permission.onPermissionsGranted(new ArrayList(), new ArrayList());
        ShadowLooper.idleMainLooper();
        assertEquals(2, tasks.size());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
