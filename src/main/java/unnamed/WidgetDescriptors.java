package unnamed;

import android.content.Context;

import com.ixveza.utils.enums.FloatViewId;
import com.ixveza.utils.enums.FloatViewIdVer;
import com.ixveza.utils.enums.TaskViewId;
import com.ixveza.utils.enums.TaskViewIdVer;

import java.util.ArrayList;

/**
 * Every app-bound widget slot: the embedded task windows and the floating windows, in landscape
 * and in portrait. A restore imports their apps only when they are installed.
 */
public final class WidgetDescriptors {

    private WidgetDescriptors() {
    }

    public static ArrayList<WidgetDescriptor> getAll(Context context) {
        ArrayList<WidgetDescriptor> all = new ArrayList<>();
        for (TaskViewId id : TaskViewId.values()) {
            all.add(new WidgetDescriptor(id.getSettingKey()));
        }
        for (TaskViewIdVer id : TaskViewIdVer.values()) {
            all.add(new WidgetDescriptor(id.getSettingKey()));
        }
        for (FloatViewId id : FloatViewId.values()) {
            all.add(new WidgetDescriptor(id.getSettingKey()));
        }
        for (FloatViewIdVer id : FloatViewIdVer.values()) {
            all.add(new WidgetDescriptor(id.getSettingKey()));
        }
        return all;
    }
}
