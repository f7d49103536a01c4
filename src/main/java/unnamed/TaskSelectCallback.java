package unnamed;

import com.ixveza.R;
import com.ixveza.utils.model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Choices of the start-up task page. As the event picker's listener it turns the chosen event
 * into a task (AutoTaskPage.pickTaskType); as the listener of the launcher app list it lets the
 * user pick the system home to open, once the list has arrived.
 */
public final class TaskSelectCallback implements ClickListener3, ItemsListener {
    public final AutoTaskPage page;
    public final Consumer callback;
    /** The launcher apps offered, or null for the event picker. */
    public final List apps;
    public boolean shown;

    public TaskSelectCallback(AutoTaskPage page, Consumer callback) {
        this(page, callback, null);
    }

    public TaskSelectCallback(AutoTaskPage page, Consumer callback, List apps) {
        this.page = page;
        this.callback = callback;
        this.apps = apps;
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        if (apps == null) {
            page.pickTaskType(index, callback);
        } else {
            new AppTaskDispatcher(callback, (byte) 1).accept((AppInfo) apps.get(index));
        }
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }

    /** The launcher apps, from the cache first and again when refreshed: the picker opens once. */
    @Override
    public void onItemsChanged(List list) {
        if (shown || page.context == null || list == null || list.isEmpty()) {
            return;
        }
        shown = true;
        List<String> names = new ArrayList<>();
        for (Object app : list) {
            names.add(((AppInfo) app).getAppName());
        }
        new DialogView(page.context)
                .setTitle(R.string.auto_task_event_open_system_home)
                .setItems(names)
                .setItemClickListener(new TaskSelectCallback(page, callback, new ArrayList(list)))
                .show();
    }
}
