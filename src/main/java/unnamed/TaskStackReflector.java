package unnamed;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;
import android.content.ComponentName;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.TaskInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TaskStackReflector extends NativeBridge {
    static {
        Dex2cBridge.ensureLoaded();
    }

    public IActivityTaskManager activityTaskService;
    public Field stackIdField;
    public Field displayIdField;
    public Field topActivityField;
    public Method getAllStackInfosMethod;
    public Method setFocusedStackMethod;
    public Method moveStackToDisplayMethod;

    /**
     * Looks up hidden stack APIs by reflection. The first failure ends the sequence, so fields
     * assigned before it stay set and all later ones stay null.
     */
    public TaskStackReflector() {
        try {
            Class<?> stackInfoClass = Class.forName("android.app.ActivityManager$StackInfo");
            this.stackIdField = stackInfoClass.getDeclaredField("stackId");
            this.displayIdField = stackInfoClass.getDeclaredField("displayId");
            this.topActivityField = stackInfoClass.getDeclaredField("topActivity");
            this.setFocusedStackMethod = IActivityTaskManager.class.getDeclaredMethod("setFocusedStack", int.class);
            this.moveStackToDisplayMethod = IActivityTaskManager.class.getDeclaredMethod("moveStackToDisplay", int.class, int.class);
            this.getAllStackInfosMethod = IActivityTaskManager.class.getDeclaredMethod("getAllStackInfos");
            Method getServiceMethod = ActivityTaskManager.class.getDeclaredMethod("getService");
            // getService is static, so it is invoked with a null receiver.
            this.activityTaskService = (IActivityTaskManager) getServiceMethod.invoke(null);
        } catch (Exception ignored) {
            // Fields stay unset when the hidden API is unavailable.
        }
    }

    /** Moves the stack to the display (display 0 brings it back to the main screen). */
    @Override
    public final void onSizeChanged(int stackId, int displayId) {
        try {
            moveStackToDisplayMethod.invoke(activityTaskService, stackId, displayId);
        } catch (Exception e) {
            // Without the hidden API the stack stays where it is.
        }
    }

    /** The stack whose top activity belongs to the package, or null. */
    @Override
    public final TaskInfo getTaskInfo(String packageName) {
        try {
            for (Object stack : (java.util.List<?>) getAllStackInfosMethod.invoke(activityTaskService)) {
                ComponentName top = (ComponentName) topActivityField.get(stack);
                if (top != null && top.getPackageName().equals(packageName)) {
                    TaskInfo info = new TaskInfo();
                    info.setTaskId(stackIdField.getInt(stack));
                    info.setDisplayId(displayIdField.getInt(stack));
                    info.setComponentName(top);
                    return info;
                }
            }
        } catch (Exception e) {
            // Hidden API missing or refused: no stack is known.
        }
        return null;
    }

    /** Gives the stack the focus. */
    @Override
    public final void setMode(int stackId) {
        try {
            setFocusedStackMethod.invoke(activityTaskService, stackId);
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
