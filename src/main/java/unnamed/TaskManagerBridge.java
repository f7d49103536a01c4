package unnamed;

import android.app.IActivityTaskManager;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.TaskInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves hidden task-management APIs through reflection; the task
 * operations themselves are native.
 */
public final class TaskManagerBridge extends NativeBridge {
    /** system service for querying and manipulating tasks. */
    public IActivityTaskManager service;

    /** field accessor for task ID in TaskInfo. */
    public Field taskIdField;
    /** field accessor for display ID in TaskInfo. */
    public Field displayIdField;
    /** field accessor for top activity in TaskInfo. */
    public Field topActivityField;

    /** method to set the focused task. */
    public Method setFocusedTaskMethod;
    /** method to retrieve all root task infos. */
    public Method getAllRootTaskInfosMethod;
    /** method to move a root task to a different display. */
    public Method moveRootTaskToDisplayMethod;

    static {
        // Runs once at class initialisation, before any native method here can be called.
        Dex2cBridge.ensureLoaded();
    }

    public TaskManagerBridge() {
        Class<?> taskInfoClass;
        // The first failing lookup stops the chain. If topActivity is not found, the three methods
        // and service all stay null.
        try {
            // initialize reflection hooks for TaskInfo class fields and methods
            taskInfoClass = Class.forName("android.app.TaskInfo");
            this.taskIdField = taskInfoClass.getDeclaredField("taskId");
            this.displayIdField = taskInfoClass.getDeclaredField("displayId");
            this.topActivityField = taskInfoClass.getDeclaredField("topActivity");

            // Integer.TYPE is the primitive int, which the declared parameter needs. Integer.class
            // would not match.
            this.setFocusedTaskMethod = IActivityTaskManager.class.getDeclaredMethod("setFocusedTask", Integer.TYPE);
            this.getAllRootTaskInfosMethod = IActivityTaskManager.class.getDeclaredMethod("getAllRootTaskInfos");
            this.moveRootTaskToDisplayMethod = IActivityTaskManager.class.getDeclaredMethod("moveRootTaskToDisplay", Integer.TYPE, Integer.TYPE);

            Method getService = Class.forName("android.app.ActivityTaskManager").getDeclaredMethod("getService");
            // getService is static, so it is invoked with a null receiver.
            this.service = (IActivityTaskManager) getService.invoke(null);
        } catch (Exception e) {
            // ignore exceptions during reflection setup
        }
    }

    @Override
    public final native void onSizeChanged(int packSize, int displayId);

    @Override
    public final native TaskInfo getTaskInfo(String packageName);

    @Override
    public final native void setMode(int mode);
}
