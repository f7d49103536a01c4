package unnamed;

import android.app.ActivityTaskManager;
import android.app.IActivityTaskManager;

import com.leco.dex2c.Dex2cBridge;
import com.ixveza.utils.model.TaskInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class TaskStackReflector extends NativeBridge {
    static {
        // The static block runs before any instance exists, so the native methods below are never
        // called before the library is loaded.
        Dex2cBridge.ensureLoaded();
    }

    public IActivityTaskManager activityTaskService;
    public Field stackIdField;
    public Field displayIdField;
    public Field topActivityField;
    public Method getAllStackInfosMethod;
    public Method setFocusedStackMethod;
    public Method moveStackToDisplayMethod;

    @Override
    public final native TaskInfo i(String id);

    @Override
    public final native void c(int displayId, int stackId);

    @Override
    public final native void j0(int mode);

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
}
