package unnamed;

import com.ixveza.widget.base.BaseTaskView;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

/**
 * The embedded app's menu (full screen, change app, DPI): a picked item goes to its task view.
 * Also the action of the "app uninstalled" notice: choose another app.
 */
public class TaskViewMenuListener implements OnMenuItemClickListener<PopMenu>, Refreshable2, TaskIconClickListener {
    public final BaseTaskView taskView;

    public TaskViewMenuListener(BaseTaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public boolean onClick(PopMenu dialog, CharSequence text, int index) {
        taskView.handleMenuAction(index);
        return false;
    }

    @Override
    public void refresh() {
        taskView.showAppPicker(null);
    }
}
