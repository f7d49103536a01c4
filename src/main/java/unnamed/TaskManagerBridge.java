package unnamed;

import android.app.IActivityTaskManager;
import android.content.ComponentName;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.TaskInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Resolves hidden task-management APIs (API 29+ root tasks) through reflection and runs the
 * task operations with them.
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

    /** Moves the root task to the display (display 0 brings it back to the main screen). */
    @Override
    public final void onSizeChanged(int taskId, int displayId) {
        try {
            moveRootTaskToDisplayMethod.invoke(service, taskId, displayId);
        } catch (Exception e) {
            // Without the hidden API the task stays where it is.
        }
    }

    /** The root task whose top activity belongs to the package, or null. */
    @Override
    public final TaskInfo getTaskInfo(String packageName) {
        try {
            for (Object task : (java.util.List<?>) getAllRootTaskInfosMethod.invoke(service)) {
                ComponentName top = (ComponentName) topActivityField.get(task);
                if (top != null && top.getPackageName().equals(packageName)) {
                    TaskInfo info = new TaskInfo();
                    info.setTaskId(taskIdField.getInt(task));
                    info.setDisplayId(displayIdField.getInt(task));
                    info.setComponentName(top);
                    return info;
                }
            }
        } catch (Exception e) {
            // Hidden API missing or refused: no task is known.
        }
        return null;
    }

    /** Gives the task the focus. */
    @Override
    public final void setMode(int taskId) {
        try {
            setFocusedTaskMethod.invoke(service, taskId);
        } catch (Exception e) {
            // Without the hidden API the focus does not change.
        }
    }

    /** The task bridges take no level. */
    @Override
    public final void setLevel(int level) {
    }

    /** The task bridges do not follow the orientation. */
    @Override
    public final void onOrientationChanged(int orientation) {
    }
}
